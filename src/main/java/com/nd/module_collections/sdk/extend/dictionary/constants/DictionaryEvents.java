package com.nd.module_collections.sdk.extend.dictionary.constants;

public interface DictionaryEvents {
}
