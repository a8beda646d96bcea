/*
 * Static helpers for knowledge tag trees kept in Realm. They drop hidden children and quotas, turn
 * standard quota lists into JSON strings and back through one shared Gson, and copy ActionTagModel
 * child beans into Realm entities and back again. Lookups go through the StoreManager Realm and
 * pick a KnowledgeEntity by course, education period and curriculum criteria. The string helpers
 * are paired: from writes a list as a JSON array, and fromJson reads it back, giving an empty list
 * for null or empty text.
 */
package com.nd.sdp.slp.datastore.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.sdp.slp.datastore.StoreManager;
import com.nd.sdp.slp.datastore.realmdata.ActionTagModel;
import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeChildEntity;
import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeEntity;
import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeQuotaEntity;
import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeStandardEntity;
import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeType;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TagHelper {

    /**
     * Built once so that Gson decodes into a list of strings rather than a raw list.
     */
    private static final Type stringListType = new TypeToken<ArrayList<String>>() {
    }.getType();
    private static final Gson gson = new Gson();

    //region 移除需要隐藏的标签

    /**
     * 移除需要隐藏的标签
     */
    @Deprecated
    public static void removeHidden(KnowledgeEntity knowledge) {
        // A null entity is a no-op, and otherwise the work is delegated to the children overload.
        if (knowledge == null) {
            return;
        }

        removeHidden(knowledge.getChildren());
    }

    /**
     * 移除需要隐藏的标签
     */
    @Deprecated
    public static void removeHidden(RealmList<KnowledgeChildEntity> children) {
        if (children == null) {
            return;
        }

        // Removal goes through the iterator so the list can shrink while it is being walked.
        Iterator<KnowledgeChildEntity> iterator = children.iterator();
        while (iterator.hasNext()) {
            KnowledgeChildEntity childEntity = iterator.next();
            if (childEntity.isHidden()) {
                iterator.remove();
            } else {
                // Only the kept children whose type is core_concept also have their hidden quotas
                // removed. Hidden children are dropped whole, quotas included.
                if (KnowledgeType.core_concept.name().equals(childEntity.getKnowledgeType())) {
                    removeHidden(childEntity.getQuotas());
                }
            }
        }
    }

    /**
     * 移除需要隐藏的标签
     */
    @Deprecated
    public static void removeHidden(List<KnowledgeQuotaEntity> quotas) {
        if (quotas == null) {
            return;
        }

        // Every quota flagged hidden is removed in place, and the others keep their order.
        Iterator<KnowledgeQuotaEntity> iterator = quotas.iterator();
        while (iterator.hasNext()) {
            KnowledgeQuotaEntity quotaEntity = iterator.next();
            if (quotaEntity.isHidden()) {
                iterator.remove();
            }
        }
    }

    //endregion

    //region 标签转字符串

    /**
     * 标签转字符串
     */
    @Deprecated
    public static void toString4Standards(KnowledgeEntity knowledge) {
        if (knowledge == null) {
            return;
        }

        toString4Standards(knowledge.getChildren());
    }

    /**
     * 标签转字符串
     */
    @Deprecated
    public static void toString4Standards(RealmList<KnowledgeChildEntity> children) {
        if (children == null) {
            return;
        }

        for (KnowledgeChildEntity childEntity : children) {
            if (KnowledgeType.core_concept.name().equals(childEntity.getKnowledgeType())) {

            }
        }
    }

    /**
     * Serialises each standard's quota list into a JSON array string and stores it back on the
     * same item. A null quota list is stored as "[]".
     */
    public static void toString4Standards(List<KnowledgeStandardEntity> standards) {
        if (standards == null) {
            return;
        }

        for (KnowledgeStandardEntity item : standards) {
            List<String> quotas = item.getQuotas();
            String quotaStr = from(quotas);
            item.setQuotaStr(quotaStr);
        }
    }

    //endregion

    //region 字符串转标签

    /**
     * 字符串转标签
     */
    public static void toList4Standards(KnowledgeEntity knowledge) {
        if (knowledge == null) {
            return;
        }

        toList4Standards(knowledge.getChildren());
    }

    /**
     * 字符串转标签
     */
    @Deprecated
    private static void toList4Standards(RealmList<KnowledgeChildEntity> children) {
        if (children == null) {
            return;
        }

        for (KnowledgeChildEntity childEntity : children) {
            if (KnowledgeType.core_concept.name().equals(childEntity.getKnowledgeType())) {

            }
        }
    }

    /**
     * Reverses the conversion above, parsing each standard's quota string back into a list. A null
     * or empty string gives an empty list, never null.
     */
    private static void toList4Standards(List<KnowledgeStandardEntity> standards) {
        if (standards == null) {
            return;
        }

        for (KnowledgeStandardEntity item : standards) {
            item.setQuotas(fromJson(item.getQuotaStr()));
        }

    }

    //endregion

    public static String makeTagKey(String course, String eduPeriod, String curriculumCriteria) {
        // Joins the three parts with colons after a fixed prefix. For example, ("a", "b", "c")
        // gives "tagKey:a:b:c", and a null part appears as the text null.
        return "tagKey:" + course + ":" + eduPeriod + ":" + curriculumCriteria;
    }

    public static List<String> fromJson(String value) {
        // Null or empty input returns a new mutable list without calling Gson.
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        // Malformed JSON makes Gson throw a JsonSyntaxException.
        return gson.fromJson(value, stringListType);
    }

    public static String from(List<String> values) {
        // Null is written as an empty JSON array, "[]", not as the JSON null.
        if (values == null) {
            values = new ArrayList<>();
        }
        return gson.toJson(values);
    }

    /**
     * 将标签实体转换成realm实体
     */
    public static void parseChildBean2ChildEntity(List<ActionTagModel.ChildrenBean> beans, RealmList<KnowledgeChildEntity> entities) {
        // Flattens a nested bean tree into one list, in depth-first order with each parent before
        // its descendants. For example, a bean P with children A and B, where A has child A1,
        // appends P, A, A1, B. After flattening, nesting is recorded only through each entity's
        // parentCode.
        for (ActionTagModel.ChildrenBean bean : beans) {
            KnowledgeChildEntity childEntity = new KnowledgeChildEntity();
            childEntity.setCode(bean.getCode());
            childEntity.setName(bean.getName());
            childEntity.setParentCode(bean.getParent_code());
            childEntity.setHidden(bean.isHidden());
            childEntity.setKnowledgeType(bean.getKnowledge_type());

            // When the bean has no quotas or an empty list, the entity's quotas are left unset.
            if (bean.getQuotas() != null && !bean.getQuotas().isEmpty()) {
                // Each child gets its own new RealmList, filled before it is attached.
                RealmList<KnowledgeQuotaEntity> quotaEntities = new RealmList<>();
                for (ActionTagModel.QuotasBean quotasBean : bean.getQuotas()) {
                    KnowledgeQuotaEntity quotaEntity = new KnowledgeQuotaEntity();
                    quotaEntity.setAbility(quotasBean.getAbility());

                    quotaEntity.setBizCode(quotasBean.getBiz_code());
                    quotaEntity.setCode(quotasBean.getCode());
                    quotaEntity.setDescription(quotasBean.getDescription());
                    quotaEntity.setHidden(quotasBean.isHidden());
                    quotaEntity.setHiddenOpinion(quotasBean.getHidden_opinion());
                    quotaEntity.setLevel(quotasBean.getLevel());

                    quotaEntities.add(quotaEntity);
                }
                childEntity.setQuotas(quotaEntities);
            }

            // Appended before recursing, which keeps each parent ahead of its children in the
            // list.
            entities.add(childEntity);

            if (bean.getChildren() != null && !bean.getChildren().isEmpty()) {
                parseChildBean2ChildEntity(bean.getChildren(), entities);
            }
        }
    }

    public static KnowledgeEntity getKnowledgeEntity(String course, String eduPeriod, String curriculumCriteria) {
        // All three fields must match exactly, and findFirst returns the first match or null when
        // there is none.
        KnowledgeEntity entity = StoreManager.getInstance().getRealm().where(KnowledgeEntity.class)
                .equalTo("course", course)
                .equalTo("eduPeriod", eduPeriod)
                .equalTo("curriculumCriteria", curriculumCriteria)
                .findFirst();
        return entity;
    }

    /**
     * Expects a non-null entity. Its children come back as a list of beans, each with its quotas
     * converted.
     */
    public static ActionTagModel convert2ActionTagModel(KnowledgeEntity entity) {
        ActionTagModel model = new ActionTagModel();
        model.setId(entity.getId());
        model.setTag_type(entity.getTagType());
        model.setName(entity.getName());
        model.setCourse(entity.getCourse());
        model.setEdu_period(entity.getEduPeriod());
        model.setCurriculum_criteria(entity.getCurriculumCriteria());

        model.setChildren(convert2ChildrenBean(entity.getChildren()));

        return model;
    }

    /**
     * Null input returns an immutable empty list, while any other input returns a new ArrayList.
     * Null elements are skipped, because the single-entity overload returns null for them.
     */
    public static List<ActionTagModel.ChildrenBean> convert2ChildrenBean(List<KnowledgeChildEntity> entities) {
        if (entities == null) {
            return Collections.emptyList();
        }
        List<ActionTagModel.ChildrenBean> beans = new ArrayList<>();
        for (KnowledgeChildEntity entity : entities) {
            ActionTagModel.ChildrenBean bean = convert2ChildrenBean(entity);
            if (bean != null) {
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * Returns null for null input, which is how the list overload knows to skip an element.
     */
    public static ActionTagModel.ChildrenBean convert2ChildrenBean(KnowledgeChildEntity entity) {
        if (entity == null) {
            return null;
        }
        ActionTagModel.ChildrenBean bean = new ActionTagModel.ChildrenBean();
        bean.setCode(entity.getCode());
        bean.setParent_code(entity.getParentCode());
        bean.setName(entity.getName());
        bean.setHidden(entity.isHidden());
        bean.setKnowledge_type(entity.getKnowledgeType());
        // A null quota list becomes an immutable empty list rather than null.
        bean.setQuotas(convert2QuotasBean(entity.getQuotas()));
        return bean;
    }

    /**
     * Works the same way as the children list conversion: null input gives an immutable empty
     * list, and null entries are dropped.
     */
    public static List<ActionTagModel.QuotasBean> convert2QuotasBean(List<KnowledgeQuotaEntity> entities) {
        if (entities == null) {
            return Collections.emptyList();
        }
        List<ActionTagModel.QuotasBean> beans = new ArrayList<>();
        for (KnowledgeQuotaEntity entity : entities) {
            ActionTagModel.QuotasBean bean = convert2QuotasBean(entity);
            if (bean != null) {
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * Copies the seven quota fields one for one, and returns null for null input.
     */
    public static ActionTagModel.QuotasBean convert2QuotasBean(KnowledgeQuotaEntity entity) {
        if (entity == null) {
            return null;
        }

        ActionTagModel.QuotasBean bean = new ActionTagModel.QuotasBean();
        bean.setAbility(entity.getAbility());
        bean.setCode(entity.getCode());
        bean.setDescription(entity.getDescription());
        bean.setHidden(entity.isHidden());
        bean.setHidden_opinion(entity.getHiddenOpinion());
        bean.setBiz_code(entity.getBizCode());
        bean.setLevel(entity.getLevel());
        return bean;
    }

    /**
     * 从标签列表中查找需要的子标签
     */
    public static List<KnowledgeChildEntity> findKnowledgeChildEntity(KnowledgeEntity tagEntity, String parentCode) {
        // Returns an immutable empty list when the entity, its children list or the code is
        // missing.
        if (tagEntity == null || TextUtils.isEmpty(parentCode) || tagEntity.getChildren() == null) {
            return Collections.emptyList();
        }
        List<KnowledgeChildEntity> entities = new ArrayList<>();
        // Keeps only the entries whose parentCode equals the given code, in list order, without
        // following deeper descendants.
        for (KnowledgeChildEntity item : tagEntity.getChildren()) {
            if (parentCode.equals(item.getParentCode())) {
                entities.add(item);
            }
        }
        return entities;
    }

}
