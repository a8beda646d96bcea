/*
 * GET request for lists of codes, one per requested code type. Its code types are not sent through
 * annotations; getUrl appends them to the query string itself.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

import java.util.List;

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/commonapi/get_codes")
public class GetCodeTypeDataRequest extends CommonRequest {
    /**
     * ignoreField keeps the annotation-driven request building from sending this list, so getUrl
     * alone adds it.
     */
    @RestfulFieldProvider(ignoreField = true)
    private List<String> codeTypes;

    public List<String> getCodeTypes() {
        return codeTypes;
    }

    public void setCodeTypes(List<String> codeTypes) {
        this.codeTypes = codeTypes;
    }

    /**
     * codeTypes must be set before the URL is built, since its size is read without a null check.
     */
    @Override
    public String getUrl() {
        String base = super.getUrl();
        StringBuilder sb = new StringBuilder();
        sb.append(base);
        // An empty list returns the base URL unchanged, with no "?" added.
        int length = codeTypes.size();
        if (length > 0) {
            // A "?" is added only when the base does not already end with one, so no second "?" is
            // produced.
            if (!base.endsWith("?")) {
                sb.append("?");
            }
            // The same key repeats once per type; ["GRADE","SUBJECT"] gives
            // base?code_type=GRADE&code_type=SUBJECT.
            for (int i = 0; i < length; i++) {
                if (i > 0) {
                    sb.append("&");
                }
                sb.append("code_type=").append(codeTypes.get(i));
            }
        }
        return sb.toString();
    }
}
