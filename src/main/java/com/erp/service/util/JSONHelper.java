/*
 * Converts between Java objects and JSON text with fastjson, and turns key/value collections into
 * query strings or quote-delimited text. The deserialize methods that take defaultConfig read Date
 * fields with DotnetDateDeserializer. serialize writes Dates with DotnetDateSerializer, so the
 * same date format is used in both directions. The remaining methods build their strings by
 * concatenation: the two ...ToJson methods wrap each pair in single quotes, and the NameValuePair
 * methods split and join on '&' and '='.
 */
package com.erp.service.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.erp.service.entity.DotnetDateDeserializer;
import com.erp.service.entity.DotnetDateSerializer;
import com.erp.service.util.net.HttpParams;
import com.nd.sdp.imapp.fix.Hack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class JSONHelper  {
	
	 /**
	  * Used by deserialize(Class, JSONObject), deserialize(Type, String) and parseArray.
	  * deserialize(Type, JSONArray) calls JSON.parseArray without it, so Date fields there get
	  * fastjson's default handling.
	  */
	 private static ParserConfig defaultConfig = new ParserConfig () {{
		 if (Boolean.FALSE) { System.out.println(Hack.class); } 
		 
		 }
		 @Override
		 public ObjectDeserializer getDeserializer(Class<?> clazz, Type type) {
			// Only exactly Date.class gets the custom deserializer; subclasses such as
			// java.sql.Date fall through to super.
			return (clazz == Date.class) ? DotnetDateDeserializer.instance : super.getDeserializer(clazz,
			type);
		 }
	 };
	 
    public JSONHelper() {
    	if (Boolean.FALSE) { System.out.println(Hack.class); } 
    }
	
	
	@Deprecated
	public static <T> T deserialize(Class<T> returnType, JSONObject jsonObject) {
		
		// The JSONObject is re-parsed from its toString text, so jsonObject must be non-null.
		return JSON.parseObject(jsonObject.toString(), returnType, defaultConfig,
				JSON.DEFAULT_PARSER_FEATURE);
	}

	

	@Deprecated
	public static <T> List<T> deserialize(Type type, JSONArray jsonArray) {
		// The cast checks against Class at runtime, so a Type that is not a Class, such as a
		// ParameterizedType, throws ClassCastException.
		return JSON.parseArray(jsonArray.toString(), (Class<T>) type);
	}
	
	
	public static <T> List<T> deserializeArray(Type type, String json) {
		return parseArray(json, (Class<T>) type);	
	}
	
	public static final <T> List<T> parseArray(String text, Class<T> clazz)
    {
        // Null text returns null rather than an empty list, so callers must check.
        if (text == null) return null;
        List<T> list = new ArrayList<T>();
        DefaultJSONParser jsonParser = new DefaultJSONParser(text, defaultConfig);
        jsonParser.parseArray(clazz, list);
        // Reached only after a successful parse; an exception from parseArray skips close.
        jsonParser.close();
        return list;
    }
	
	public static <T> T deserialize(Type returnType,String json) {
		return JSON.parseObject(json, returnType, defaultConfig,
				JSON.DEFAULT_PARSER_FEATURE);
	}
	
	public static <T> String serialize(Object object) {
		// A new SerializeConfig is made on each call, so the Date mapping is added only to this
		// config.
		SerializeConfig serializeConfig = new SerializeConfig();
		
		serializeConfig.put(Date.class, DotnetDateSerializer.instance);
		return JSON.toJSONString(object,serializeConfig,new SerializerFeature[0]);
	}
	
	public static String hashMapToJson( Map<String, String> map )
	{
	    // An empty map returns "" rather than "{}", and a null map throws NullPointerException.
	    String string = "";
	    if ( map.size() > 0 )
	    {
	        string += "{";
	        for (Iterator<?> it = map.entrySet().iterator(); it.hasNext();)
	        {
	            Map.Entry<String, String> e = (Map.Entry<String, String>) it.next();
	            // Keys and values are inserted as-is without escaping. For example, a map {a=1,
	            // b=2} gives {'a':'1','b':'2'}, in the map's iteration order.
	            string += "'" + e.getKey() + "':"; 
	            string += "'" + e.getValue() + "',";
	        }            
	        // Drops the comma left after the last value.
	        string = string.substring(0, string.lastIndexOf(","));
	        string += "}";
	    }
	    return string;
	}

	public static List<NameValuePair> toNameValuePairList(String paramsString) {
		List<NameValuePair> NameValuePairList = new ArrayList<NameValuePair>();	
		// Null or empty input gives an empty, non-null list.
		if(paramsString==null || paramsString.equals("")) return NameValuePairList;
		String[] paramsArray= paramsString.split("\\&");
		for(String item:paramsArray){
			// Example: "a=1=2" gives name a and value 1, dropping the rest. Both "a" and "a=" give
			// value "", because split removes trailing empty strings.
			String[] keyValue=item.split("\\=");
			NameValuePairList.add(new BasicNameValuePair(keyValue[0],keyValue.length>1?keyValue[1]:""));
		}
		return NameValuePairList;
	}
	public static String fromNameValuePairList(List<NameValuePair> params) {
		String result="";
		for(NameValuePair nameValuePair:params){
			// Names and values are not URL-encoded. For example, pairs (a,1) and (b,2) build
			// "a=1&b=2&" before the trim below.
			result += nameValuePair.getName()+"="+nameValuePair.getValue()+"&";
		}
		// An empty list leaves "" and skips the trim.
		if(result.endsWith("&"))
			result=result.substring(0,result.length()-1);
		return result;
	}
	
	public static String httpParamsToJson( HttpParams httpParams) {
		String string = "";
		// Uses the same quoted format as hashMapToJson, in the order toNameValuePairs returns.
		List<NameValuePair> nameValuePairs=httpParams.toNameValuePairs();
		if ( nameValuePairs.size() > 0 )
		{
			string += "{";
			for (int i = 0; i < nameValuePairs.size(); i++) {
				string += "'" + nameValuePairs.get(i).getName() + "':"; 
				string += "'" + nameValuePairs.get(i).getValue() + "',";
			}
			string = string.substring(0, string.lastIndexOf(","));
			string += "}";
		}
	    return string;
	}
}
