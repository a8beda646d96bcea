package com.nd.sdp.component.slp.health.network.entity;

/**
 * A teacher's information as v1/teachers/{id} answers it; nothing reads its fields.
 */
public class SpRoleAdjustmentCreateBody {
}
