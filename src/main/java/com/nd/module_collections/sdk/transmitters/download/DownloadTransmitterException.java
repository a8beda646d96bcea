package com.nd.module_collections.sdk.transmitters.download;

/**
 * 
 * 下载失败异常 
 *
 */
public class DownloadTransmitterException extends Exception {

}
