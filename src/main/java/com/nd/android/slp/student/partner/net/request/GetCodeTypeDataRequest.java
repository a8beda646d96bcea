/*
 * Builds a GET request for code data whose code types are written into the query string by hand,
 * one repeated code_type parameter per list entry, after the base URL has been resolved.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.HttpType;

import java.util.List;

@ApiProvider(type = HttpType.GET)//请求类型
@UrlProvider(url = "v1/commonapi/get_codes")
public class GetCodeTypeDataRequest extends CommonRequest {

    /**
     * Marked ignoreField, so it is not handled like the other annotated fields; getUrl writes it
     * into the query string itself.
     */
    @RestfulFieldProvider(ignoreField = true)
    private List<String> codeTypes;

    public List<String> getCodeTypes() {
        return codeTypes;
    }

    public void setCodeTypes(List<String> codeTypes) {
        this.codeTypes = codeTypes;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();

        StringBuilder sb = new StringBuilder();

        sb.append(url);
        // The list must be set before getUrl runs, since a null list throws here; an empty list
        // leaves the URL unchanged.
        int count = codeTypes.size();
        if (count > 0) {
            // Adds a "?" only when the URL does not already end with one, so a base ending in "?"
            // is not doubled.
            if (!url.endsWith("?")) {
                sb.append("?");
            }
            for(int i = 0; i < count; i++) {
                // Every value after the first is preceded by "&", so ["a","b"] gives
                // get_codes?code_type=a&code_type=b.
                if (i > 0) {
                    sb.append("&");
                }
                sb.append("code_type=").append(codeTypes.get(i));
            }
        }


        return sb.toString();
    }
}
