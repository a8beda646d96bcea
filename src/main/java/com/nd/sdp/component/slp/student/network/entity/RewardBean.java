package com.nd.sdp.component.slp.student.network.entity;

/**
 * The state of a reward task. Nothing reads its fields yet.
 */
public class RewardBean {
}
