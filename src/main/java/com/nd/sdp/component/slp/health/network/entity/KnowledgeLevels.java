/*
 * Gson-mapped tree node for knowledge levels: each node holds a code, a name and a level code, and
 * nests child nodes of the same type.
 */
package com.nd.sdp.component.slp.health.network.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KnowledgeLevels{
	 @SerializedName("knowledge_code")
	 private String knowledgeCode;
	 @SerializedName("knowledge_name")
	 private String knowledgeName;
	 @SerializedName("knowledge_levels")
	 private List<KnowledgeLevels> knowledgeLevels;
	 @SerializedName("level_code")
	 private String levelCode;
	 
}
