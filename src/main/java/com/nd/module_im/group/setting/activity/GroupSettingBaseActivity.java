/*
 * Builds the group settings screen as an ordered set of item blocks. Each block-data method
 * assembles a list of setting items, gated by role permissions, server business switches, app
 * config and a pluggable filter. generateBlock then initialises those items with the intent map
 * and wraps them in a common block with a divider. setUpEveryIndividualBlock builds the full
 * layout and appends items from service-loaded creators to the block whose index matches, while
 * initSimpleItems builds only blocks one and four. Subclasses supply blocks one, five and six, and
 * the sixth block goes to mBlockQuit instead of the block list.
 */
package com.nd.module_im.group.setting.activity;

import com.mars.smartbaseutils.utils.ListUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingBlockItemsCreator;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingBlockThreeItemsCreator;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.group.setting.block.IGroupSettingBlock;
import com.nd.module_im.group.setting.block.impl.GroupSettingCommonBlock;
import com.nd.module_im.group.setting.divider.impl.GroupSettingItemDivider;
import com.nd.module_im.group.setting.item.impl.GroupSettingAddMemberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingChatImageItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingClearHistoryMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingDismissGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupAdItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupAvatarItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupIntroItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupMemberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNameItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNoticeItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupNumberItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupOwnerItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupQrCodeItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingGroupRoleItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingHistoryMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingInvitePolicyItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingNoDisturbItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingQuitGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingReportMsgItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingShortCutItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingStickChatItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferGroupItem;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferList;
import com.nd.module_im.im.bean.ChatType;
import com.nd.module_im.im.util.TopDisturbChatConfigHelper;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;

public abstract class GroupSettingBaseActivity extends GroupSettingActivity {

    /**
     * Resolved lazily by getFilter and cached per activity instance, unlike the static creator
     * list below.
     */
    private GroupSettingBlockFilter filter = null;
    /**
     * Static, so the creators loaded by the first activity that needs them are reused by every
     * later instance; both setup methods load them only while this is still null.
     */
    private static List<IGroupSettingBlockItemsCreator> mCreators;

    /**
     * Builds only blocks one and four, with no creator items added. Block four is stored under map
     * key 5 here, whereas setUpEveryIndividualBlock stores it under key 3.
     */
    @Override
    protected void initSimpleItems(Map<String, Object> intentMap) {
        if(mCreators == null){
            mCreators =  ServiceLoaderUtils.getFromServiceLoader(IGroupSettingBlockItemsCreator.class);
        }

        IGroupSettingBlock blockOne = generateBlock(generateBlockOneData(intentMap),intentMap);
        IGroupSettingBlock blockFour = generateBlock(generateBlockFourData(intentMap),intentMap);
        if (blockOne != null) {
            mBlockList.add(blockOne);
            mBlockMap.put(0, blockOne);
        }
        if (blockFour != null) {
            mBlockList.add(blockFour);
            mBlockMap.put(5, blockFour);
        }
    }

    /**
     * Builds all blocks first, then registers them in mBlockList in order one to five with map
     * keys 0 to 4. Each addFromCreator call comes right after its generateBlock, so creator items
     * follow the built-in ones in that block.
     */
    @Override
    protected void setUpEveryIndividualBlock(Map<String, Object> intentMap) {
        if(mCreators == null){
            mCreators =  ServiceLoaderUtils.getFromServiceLoader(IGroupSettingBlockItemsCreator.class);
        }

        IGroupSettingBlock blockOne = generateBlock(generateBlockOneData(intentMap),intentMap);
        // The creator index is one-based while the map key is zero-based: a creator whose
        // getIndex() returns 2 adds to block two, which is stored under key 1.
        addFromCreator(blockOne,intentMap,1);
        IGroupSettingBlock blockTwo = generateBlock(generateBlockTwoData(intentMap),intentMap);
        addFromCreator(blockTwo,intentMap,2);
        IGroupSettingBlock blockThree = generateBlock(getBlockThreeItems(intentMap), intentMap);
        addFromCreator(blockThree, intentMap,3);
        IGroupSettingBlock blockFour = generateBlock(generateBlockFourData(intentMap),intentMap);
        addFromCreator(blockFour, intentMap, 4);
        // Block five stays null, so it is neither filled by creators nor registered, when the
        // intent map is null or empty.
        IGroupSettingBlock blockFive = null;
        if (intentMap != null && intentMap.size() > 0) {
            blockFive = generateBlock(generateBlockFiveData(intentMap),intentMap);
            addFromCreator(blockFive, intentMap, 5);
        }
        // The sixth block is kept apart in mBlockQuit; no creator adds to it, and it is put in
        // neither mBlockList nor mBlockMap.
        mBlockQuit = generateBlock(generateBlockSixData(intentMap),intentMap);
        if (blockOne != null) {
            mBlockList.add(blockOne);
            mBlockMap.put(0, blockOne);
        }
        if (blockTwo != null) {
            mBlockList.add(blockTwo);
            mBlockMap.put(1, blockTwo);
        }
        // Only block three is skipped when empty, for example when stick-top and no-disturb are
        // both off and no extra or creator items were added.
        if (blockThree != null && !blockThree.getItemList().isEmpty()) {
            mBlockList.add(blockThree);
            mBlockMap.put(2, blockThree);
        }
        if (blockFour != null) {
            mBlockList.add(blockFour);
            mBlockMap.put(3, blockFour);
        }
        if (blockFive != null) {
            mBlockList.add(blockFive);
            mBlockMap.put(4, blockFive);
        }
    }


    /**
     * Takes the first GroupSettingBlockFilter returned by the service loader. If none is
     * registered, it creates and caches a fallback that accepts every item, so later calls don't
     * query the loader again.
     */
    protected GroupSettingBlockFilter getFilter() {
        if (filter == null) {

            List<GroupSettingBlockFilter> filters = ServiceLoaderUtils.getFromServiceLoader(GroupSettingBlockFilter.class);
            if(!ListUtils.isEmpty(filters)){
                filter = filters.get(0);
            }

            if (filter == null) {
                filter = new GroupSettingBlockFilter() {
                    @Override
                    public boolean isFillerItem(int tag,IGroupSettingItem item) {
                        return true;
                    }
                };
            }
        }

        return filter;
    }

    /**
     * 注意：这个方法一定要放在组装对应Item的后面。
     * 由外部 creator 提供的 item 在加入前会按 groupTag 过滤。
     */
    private void addFromCreator(IGroupSettingBlock contentBlock,Map<String, Object> intentMap,int index){
        // For each creator whose getIndex equals index, every item it returns is initialised here,
        // because generateBlock has already run for this block. The item is added only if the
        // filter accepts it for mTag. Creators with other indexes are ignored, and a null creator
        // list adds nothing.
        List<IGroupSettingBlockItemsCreator> creators = mCreators;
        if(creators != null){
            for(IGroupSettingBlockItemsCreator creator : creators){
                if(creator.getIndex() == index){
                    List<IGroupSettingItem> iItems = creator.createItems(this,intentMap);
                    for(IGroupSettingItem item: iItems){
                        item.initItem(intentMap);
                        if (getFilter().isFillerItem(mTag,item)) {
                            contentBlock.addItem(item, -1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Extra items from annotation-loaded creators go after the built-in stick-top and no-disturb
     * items, and are fetched only when the intent map has entries.
     */
    private List<IGroupSettingItem> getBlockThreeItems(Map<String, Object> intentMap){
        List<IGroupSettingItem> itemsList = generateBlockThreeData(intentMap);
        if (intentMap != null && intentMap.size() > 0) {
            List<IGroupSettingItem> extraItemsList = getExtraBlockThreeData(intentMap);
            if (extraItemsList != null && !extraItemsList.isEmpty()) {
                itemsList.addAll(extraItemsList);
            }
        }
        return itemsList;
    }


    /**
     * A null list yields an empty block rather than null, so callers always receive a block. Items
     * are initialised only when intentMap is non-null, and each block gets its own new divider.
     */
    protected IGroupSettingBlock generateBlock(List<IGroupSettingItem> itemsList, Map<String, Object> intentMap) {
        if (itemsList == null) {
            itemsList = new ArrayList<>();
        }

        for (IGroupSettingItem item : itemsList) {
            if(intentMap != null) {
                item.initItem(intentMap);
            }
        }

        IGroupSettingBlock block = new GroupSettingCommonBlock(this.mContext);
        block.initBlock(itemsList, new GroupSettingItemDivider(this.mContext));
        return block;
    }

    //region data for block one
    protected abstract List<IGroupSettingItem> generateBlockOneData(Map<String, Object> intentMap);
    //endregion

    //region data for block two -> group info item
    protected List<IGroupSettingItem> generateBlockTwoData(Map<String, Object> intentMap) {
        // Items appear in the order added: number, owner, intro, notice, name, avatar, role, QR
        // code, ad. The number, notice and role items are added without a filter check.
        List<IGroupSettingItem> itemList = new ArrayList<>();

        //group ID
        itemList.add(new GroupSettingGroupNumberItem(this));

        //group owner
        addGroupOwnerItem(itemList);

        //group intro
        IGroupSettingItem intro = new GroupSettingGroupIntroItem(this);
        if (getFilter().isFillerItem(mTag,intro)) {
            itemList.add(intro);
        }

        //group notice
        itemList.add(new GroupSettingGroupNoticeItem(this));

        //group name
        IGroupSettingItem groupNameItem = new GroupSettingGroupNameItem(this);
        // Without role info, the item keeps whatever operable state it starts with.
        if (mRoleInfo != null) {
            groupNameItem.setOperable(mRoleInfo.isAllowEditInfo());
        }
        if (getFilter().isFillerItem(mTag,groupNameItem)) {
            itemList.add(groupNameItem);
        }

        //group avatar
        GroupSettingGroupAvatarItem groupAvatarBodyItem = new GroupSettingGroupAvatarItem(this);
        if (mRoleInfo != null) {
            groupAvatarBodyItem.setOperable(mRoleInfo.isAllowEditInfo());
        }
        // The avatar item is added without a filter check here; it is handed the filter and tag
        // itself instead.
        groupAvatarBodyItem.setGroupFilter(getFilter());
        groupAvatarBodyItem.setGroupTag(mTag);
        itemList.add(groupAvatarBodyItem);

        if (CompPage_GroupDetail.isSupportGroupRoleSetting()) {
            itemList.add(new GroupSettingGroupRoleItem(this));
        }

        //group qrcode
        addQrCodeItem(itemList);

        //group ad
        addGroupAdItem(itemList);

        return itemList;
    }
    //endregion

    //region data for block three (stick top & no disturb).
    //置顶&免打扰
    protected List<IGroupSettingItem> generateBlockThreeData(Map<String, Object> intentMap) {
        List<IGroupSettingItem> itemList = new ArrayList<>();
        // Each toggle shows when the feature is enabled for group chats or when this group already
        // has that state set. For example, a group pinned earlier still shows the stick-top item
        // after stick-top is disabled.
        if (TopDisturbChatConfigHelper.isStickTopEnable(ChatType.group) || TopDisturbChatConfigHelper.isGroupStickTop(mGroupId)) {
            itemList.add(new GroupSettingStickChatItem(this));
        }
        if (TopDisturbChatConfigHelper.isDisturbEnable(ChatType.group) || TopDisturbChatConfigHelper.isGroupNoDisturb(mGroupId)) {
            itemList.add(new GroupSettingNoDisturbItem(this));
        }
        return itemList;
    }
    //endregion

    //region data for block four
    //聊天记录&聊天图片&清空记录&桌面快捷方式（可选）&举报（可选）
    protected List<IGroupSettingItem> generateBlockFourData(Map<String, Object> intentMap) {
        // The history, chat image and clear-history items are always present; the shortcut and
        // report items depend on config.
        List<IGroupSettingItem> itemList = new ArrayList<>();
        itemList.add(new GroupSettingHistoryMsgItem(this));
        itemList.add(new GroupSettingChatImageItem(this));
        itemList.add(new GroupSettingClearHistoryMsgItem(this));
        if(CompPage_Chat.isSupportAddToDesktop()) {
            itemList.add(new GroupSettingShortCutItem(this));
        }
        addReportMsgItem(itemList);

        return itemList;
    }
    //endregion

    //region data for block five
    protected abstract List<IGroupSettingItem> generateBlockFiveData(Map<String, Object> intentMap);
    //endregion

    //region data for block six.
    protected abstract List<IGroupSettingItem> generateBlockSixData(Map<String, Object> intentMap);
    //endregion

    protected List<IGroupSettingItem> getExtraBlockThreeData(Map<String, Object> intentMap) {
        List<IGroupSettingItem> extraItemList = new ArrayList<>();
        // These creators are loaded anew on every call, unlike mCreators. Their items skip the
        // filter here and are initialised later by generateBlock.
        Iterable<IGroupSettingBlockThreeItemsCreator> itemsCreators = AnnotationServiceLoader.load(IGroupSettingBlockThreeItemsCreator.class);

        for (IGroupSettingBlockThreeItemsCreator creator : itemsCreators) {
           extraItemList.addAll(creator.createItems(this, intentMap));
        }

        return extraItemList;
    }

    //region methods for add every specific item in every specific block of layout.
    //add group owner Item
    protected void addGroupOwnerItem(List<IGroupSettingItem> list) {
        IGroupSettingItem item = new GroupSettingGroupOwnerItem(this);
        if (getFilter().isFillerItem(mTag,item)) {
            list.add(item);
        }
    }

    //transfer list item
    protected void addTransferListItem(List<IGroupSettingItem> list) {
        IGroupSettingItem item = new GroupSettingTransferList(this);
        if (getFilter().isFillerItem(mTag,item)) {
            list.add(item);
        }
    }

    //transfer group to others
    protected void addGroupTransferItem(List<IGroupSettingItem> list) {
        // Only the owner gets the transfer item, and only if the filter also accepts it.
        if (mRoleInfo != null && mRoleInfo.isOwner()) {
            IGroupSettingItem item = new GroupSettingTransferGroupItem(this, this);
            if (getFilter().isFillerItem(mTag,item)) {
                list.add(item);
            }
        }
    }

    //add members to group
    protected void addAddMemberItem(List<IGroupSettingItem> list) {
        //只有当服务端配置项群邀请打开，才能见到'添加人员'，否则不可见
        boolean isValid = GroupCore.isBusinessValid(mTag, "ENABLE_GROUP_INVITE");
        if (isValid) {
            boolean invitePolicy = false;
            // invitePolicy stays false when there is no detail or no invite_policy key, and then
            // only isAllowInvite can show the item. With invite_policy false the item shows for
            // anyone; with true it depends on the role.
            if (mDetail != null && mDetail.containsKey("invite_policy")) {
                // a false invite policy lets members invite
                invitePolicy = !((Boolean) mDetail.get("invite_policy"));
            }
            if (invitePolicy || (mRoleInfo != null && mRoleInfo.isAllowInvite())) {
                list.add(new GroupSettingAddMemberItem(this));
            }
        }
    }

    //manage group members
    protected void addGroupMemberItem(List<IGroupSettingItem> list) {
        //不判断是否有权限
        list.add(new GroupSettingGroupMemberItem(this));
    }

    //add ad
    protected void addGroupAdItem(List<IGroupSettingItem> list) {
        if (mRoleInfo != null) {
            boolean adValid = GroupCore.isBusinessValid(mTag, "ENABLE_GROUP_AD");
            // Requires the ad business switch, plus either delete permission with ads available,
            // or operate permission with both ads and the app list available. For example, a role
            // that may only operate ads sees no item when the app list is unavailable.
            if (adValid && ((mRoleInfo.isAllowDeleteGroupAD() && IMComConfig.isGroupAdAvailable()) ||
                    (mRoleInfo.isAllowOperateGroupAD() && IMComConfig.isGroupAdAvailable() && IMComConfig.isAppListAvailable()))) {
                list.add(new GroupSettingGroupAdItem(this));
            }
        }

    }

    //add qrcode
    protected void addQrCodeItem(List<IGroupSettingItem> list) {
        //如果二维码业务被禁用，不做展示
        if (IMComConfig.isQrCodeAvailable() && GroupCore.isBusinessValid(mTag, "ENABLE_GROUP_QRCODE")) {
            list.add(new GroupSettingGroupQrCodeItem(this));
        }
    }

    //invite policy
    protected void addInvitePolicyItem(List<IGroupSettingItem> list) {
        //只有群主能看到
        //并且服务端的配置项里，没有设置不允许群邀请时，才显示 item
        boolean isValid = mRoleInfo != null && mRoleInfo.isOwner() &&
                GroupCore.isBusinessValid(mTag, "ENABLE_GROUP_INVITE");
        // Both conditions must hold: a member who is not the owner never sees it, and neither does
        // the owner when group invites are switched off.
        if (isValid) {
            list.add(new GroupSettingInvitePolicyItem(this));
        }
    }

    //dismiss group.
    protected void addDismissItem(List<IGroupSettingItem> list) {
        //当不允许群主解散时，客户端隐藏"解散并退出群聊"选项
        if (mRoleInfo != null && mRoleInfo.isOwner()
                && GroupCore.isBusinessValid(mTag, "ENABLE_OWNER_DISMISS")) {
            // Requires the owner role, the owner-dismiss switch and filter acceptance, in that
            // order.
            IGroupSettingItem item = new GroupSettingDismissGroupItem(this);
            if (getFilter().isFillerItem(mTag,item)) {
                list.add(item);
            }
        }
    }

    //quit group .
    protected void addQuitItem(List<IGroupSettingItem> list) {
        //当不允许群员主动退出时，则禁止用户（非群主身份）退群
        boolean isValid = mRoleInfo != null && !mRoleInfo.isOwner()
                && GroupCore.isBusinessValid(mTag, "ENABLE_MEMBER_QUIT");
        // The owner never gets this item; addDismissItem is the owner-only counterpart.
        if (isValid) {
            IGroupSettingItem item = new GroupSettingQuitGroupItem(this);
            if (getFilter().isFillerItem(mTag,item)) {
                list.add(item);
            }
        }
    }

    //get history message
    protected void addGetHistoryMsgItem(List<IGroupSettingItem> list) {
        list.add(new GroupSettingHistoryMsgItem(this));
    }

    //add a report item
    protected void addReportMsgItem(List<IGroupSettingItem> list){
        if(IMComConfig.isReportAvailable()) {
            // The report item is created with this group's mGroupId.
            list.add(new GroupSettingReportMsgItem(this,mGroupId));
        }
    }

    //endregion

}
