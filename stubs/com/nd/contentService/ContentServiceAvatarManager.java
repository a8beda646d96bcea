package com.nd.contentService;

public class ContentServiceAvatarManager {
}
