/*
 * Jackson fills this class from a group member list response, with the "items" array read as
 * GroupMember objects, the "total" field read as an int, and unknown properties ignored. After
 * parsing, createIds gives every member the group id.
 */
package nd.sdp.android.im.contact.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * 获取群成员列表的Json返回
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetGroupMemberList {
    @JsonProperty("items")
    @JsonDeserialize(contentAs=GroupMember.class)
    private List<GroupMember> list;
    @JsonProperty("total")
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int size) {
        this.total = size;
    }

    public List<GroupMember> getList() {
        return list;
    }

    public void setList(List<GroupMember> l) {
        this.list = l;
    }

    //生成id，保证gid正确
    void createIds(long gid) {
        // The list must not be null. Each member gets its gid before createId runs, so the id it
        // builds uses the group passed in, not whatever the JSON held.
        for(int i = 0; i < list.size(); i++) {
            GroupMember m = list.get(i);
            m.gid = gid;
            m.createId();
        }
    }
}
