/*
 * Lets DBFlow store a List<String> column as JSON text through ConvertUtils. An empty list
 * round-trips as [], while a null list or an empty column becomes null.
 */
package com.nd.hy.android.ele.platform.data.model.converter;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class StringListConverter extends TypeConverter<String, List<String>> {

    @Override
    public String getDBValue(List<String> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<String> getModelValue(String data) {
        return ConvertUtils.getModelListValue(data, String.class);
    }
}
