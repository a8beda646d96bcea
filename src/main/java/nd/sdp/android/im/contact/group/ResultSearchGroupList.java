/*
 * Jackson reads a group search response into this class, with the "items" array read as
 * GroupSearchItem objects and "total" as an int. Unlike the member list result, it does not set
 * ignoreUnknown, so the mapper's own settings decide how extra properties are handled.
 */
package nd.sdp.android.im.contact.group;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * GroupSearch 返回实体
 */
public class ResultSearchGroupList {
    @JsonProperty("items")
    @JsonDeserialize(contentAs=GroupSearchItem.class)
    private List<GroupSearchItem> list;
    @JsonProperty("total")
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int size) {
        this.total = size;
    }

    public List<GroupSearchItem> getList() {
        return list;
    }

    public void setList(List<GroupSearchItem> l) {
        this.list = l;
    }
}
