package com.nd.module_collections.ui.widget.RvItem;

public interface ICollectionRvItem {
}
