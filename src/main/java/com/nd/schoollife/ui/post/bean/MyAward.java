package com.nd.schoollife.ui.post.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** One reward the signed-in user gave a post, as the reward service lists it under "my_awards". */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyAward {
}
