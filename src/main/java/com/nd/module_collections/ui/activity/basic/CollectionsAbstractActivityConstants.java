package com.nd.module_collections.ui.activity.basic;

public interface CollectionsAbstractActivityConstants {
}
