package com.nd.module_collections.sdk.extend.faq;

public interface FAQExtraDataKeys {
}
