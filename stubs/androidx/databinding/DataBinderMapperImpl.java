// Stand-in for androidx.databinding.DataBinderMapperImpl (the app-level mapper that the data-binding compiler generates in a real build).
package androidx.databinding;

/**
 * The app's mapper: the demo module's mapper with its dependencies, then each module mapper that
 * it lists, by name, so that the modules in the build bind before the demo mapper is compiled.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MAPPERS = {
        "com.nd.smartcan.appfactory.demo.DataBinderMapperImpl",
        "androidx.databinding.library.baseAdapters.DataBinderMapperImpl",
        "com.nd.android.slp.doubleteacher.DataBinderMapperImpl",
        "com.nd.sdp.android.cmp.slp.student.partner.DataBinderMapperImpl",
        "com.nd.sdp.component.slp.health.DataBinderMapperImpl",
        "com.nd.sdp.component.slp.student.DataBinderMapperImpl",
        "com.nd.sdp.nduc.base.DataBinderMapperImpl",
        "com.nd.sdp.nduc.selector.DataBinderMapperImpl",
        "com.nd.sdp.slp.common.DataBinderMapperImpl",
        "com.nd.sdp.slp.datastore.DataBinderMapperImpl",
        "com.nd.sdp.slp.sdk.DataBinderMapperImpl",
        "com.nd.sdp.slp.sdk.atlas.DataBinderMapperImpl",
        "com.nd.sdp.slp.sdk.binding.DataBinderMapperImpl",
        "com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl",
        "com.nd.sdp.slp.sdk.network.DataBinderMapperImpl",
        "com.nd.sdp.slp.sdk.teachher.DataBinderMapperImpl",
        "com.nd.sdp.slp.sdk.view.DataBinderMapperImpl",
        "com.nd.sdp.uc.nduc.DataBinderMapperImpl",
        "com.nd.slp.activroom.DataBinderMapperImpl",
        "com.nd.slp.exam.base.DataBinderMapperImpl",
        "com.nd.slp.faq.DataBinderMapperImpl",
        "com.nd.slp.favorites.DataBinderMapperImpl",
        "com.nd.slp.res.DataBinderMapperImpl",
        "com.nd.slp.sdk.networkx.DataBinderMapperImpl",
        "com.nd.slp.student.baselibrary.DataBinderMapperImpl",
        "com.nd.slp.student.exam.DataBinderMapperImpl",
        "com.nd.slp.student.htmltext.DataBinderMapperImpl",
        "com.nd.slp.student.mediaplay.DataBinderMapperImpl",
        "com.nd.slp.student.qom.DataBinderMapperImpl",
        "com.nd.slp.student.qualityexam.DataBinderMapperImpl",
        "com.nd.slp.student.study.DataBinderMapperImpl",
        "com.nd.slp.teacher.exam.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        for (String mapper : MAPPERS) {
            addMapper(mapper);
        }
    }
}
