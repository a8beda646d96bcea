/*
 * Serializable wrapper around a list of question answer results, set only through its constructor.
 */
package telnevio.score.bean;

import java.io.Serializable;
import java.util.List;

public class PageResult implements Serializable {

    private List<QuestionAnswerResult> list;

    public PageResult(List<QuestionAnswerResult> list) {
        this.list = list;
    }
}
