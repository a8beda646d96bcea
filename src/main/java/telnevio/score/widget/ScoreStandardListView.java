/*
 * Shows a list of scoring standards parsed from JSON and records which mark item was chosen for
 * each. initView inflates the layout and binds a ScoreStandardAdapter, created while the standards
 * list is still null. loadScores later parses the standards and the optional remark JSON, copies
 * each matching remark's mark index into its standard, and hands the list to the adapter before
 * refreshing it.
 */
package telnevio.score.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import telnevio.score.ScoreResourceIds;
import telnevio.score.adapter.ScoreStandardAdapter;
import telnevio.score.bean.RemarkScore;
import telnevio.score.bean.ScoreStandard;
import telnevio.score.bean.StandardRemark;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ScoreStandardListView extends LinearLayout {

    private List<ScoreStandard> scoreStandards;
    private CarryOutListView listView;
    private ScoreStandardAdapter adapter;

    public ScoreStandardListView(Context context) {
        this(context, null);
    }

    public ScoreStandardListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreStandardListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void loadScores(String scoreStandardJson, String scoreStandardRemarkJson) {
        Gson gson = new Gson();
        // The standards JSON must yield a list, because a null result makes the size() call below
        // throw.
        scoreStandards = new Gson().fromJson(scoreStandardJson, new TypeToken<List<ScoreStandard>>() {
        }.getType());
        List<RemarkScore> remarks = new ArrayList<>();

        // A null or empty remark JSON leaves remarks as an empty list, so every standard gets
        // index -1.
        if (!TextUtils.isEmpty(scoreStandardRemarkJson)) {
            StandardRemark standardRemark = gson.fromJson(scoreStandardRemarkJson, StandardRemark.class);
            remarks = standardRemark.getItems();
        }
        int size = scoreStandards.size();
        for (int i = 0; i < size; i++) {
            ScoreStandard scoreStandard = scoreStandards.get(i);
            String standardCode = scoreStandard.getStandardCode();
            // Without remarks, each standard is marked -1. When remarks exist, a standard with no
            // matching code keeps the index it already had.
            if (remarks == null || remarks.isEmpty()) {
                scoreStandard.setScoreMarkIndex(-1);
            } else {
                for (int j = 0; j < remarks.size(); j++) {
                    RemarkScore remark = remarks.get(j);
                    // Codes match case-insensitively and the first match wins, so with remarks
                    // [a01→2, A01→3] the standard A01 gets 2.
                    if (remark.getStandardCode().equalsIgnoreCase(standardCode)) {
                        scoreStandard.setScoreMarkIndex(remarks.get(j).getMarkIndex());
                        break;
                    }
                }
            }
        }
        adapter.setScoreStandards(scoreStandards);
        refreshList();
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public void initView() {
        inflate(getContext(), ScoreResourceIds.layout.custom_score_standard_list_view, this);
        listView = (CarryOutListView) findViewById(ScoreResourceIds.id.lv_score_standard);
        listView.setDivider(null);
        adapter = new ScoreStandardAdapter(getContext(), scoreStandards);
        listView.setAdapter(adapter);
    }
}
