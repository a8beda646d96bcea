/*
 * Holds the cloud evaluation server settings and writes them as JSON. Every constructor funnels
 * into the six-argument one, which turns the cloud on and fills in any value the caller left out:
 * WebSocket protocol, an empty backup list, a connect timeout of 20, a server timeout of 60 and
 * useServerTime 0.
 */
package com.lanvatia.cube.pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Cloud {

	private Protocol protocol;

	/**
	 * 是否使用云评测
	 */
	private boolean enable;

	/**
	 * 评测服务器地址
	 */
	private String server;

	/**
	 * 备用评测服务器列表
	 */
	private String serverList;

	/**
	 * 连接服务器的超时设置，默认值为20
	 */
	private int connectTimeout;

	/**
	 * 服务器超时设置，默认值为60
	 */
	private int serverTimeout;
	
	private int useServerTime;
	
	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public Protocol getProtocol() {
		return protocol;
	}

	public void setProtocol(Protocol protocol) {
		this.protocol = protocol;
	}

	public String getServerList() {
		return serverList;
	}

	public void setServerList(String serverList) {
		this.serverList = serverList;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public int getServerTimeout() {
		return serverTimeout;
	}

	public void setServerTimeout(int serverTimeout) {
		this.serverTimeout = serverTimeout;
	}
	
	public int getUseServerTime() {
		return useServerTime;
	}

	public void setUseServerTime(int useServerTime) {
		this.useServerTime = useServerTime;
	}

	public Cloud(String server) {
		this(server, Protocol.WEBSOCKET);
	}

	public Cloud(String server, Protocol protocol) {
		// 0x14 and 0x3c are 20 and 60, the defaults given on the timeout fields.
		this(server, protocol, 0x14, 0x3c);
	}

	/**
	 * Passes an empty backup list and so reaches the String-list constructor, which picks
	 * WebSocket.
	 */
	public Cloud(String server, int connectTimeout, int serverTimeout) {
		this(server, "", connectTimeout, serverTimeout);
	}
	
	public Cloud(String server, Protocol protocol, int connectTimeout, int serverTimeout) {
		this(server, protocol, "", connectTimeout, serverTimeout, 0);
	}
	
	public Cloud(String server, int connectTimeout, int serverTimeout, int useServerTime) {
		this(server, "", connectTimeout, serverTimeout, useServerTime);
	}

	public Cloud(String server, String serverList, int connectTimeout, int serverTimeout) {
		this(server, Protocol.WEBSOCKET, serverList, connectTimeout, serverTimeout, 0);
	}
	
	public Cloud(String server, String serverList, int connectTimeout, int serverTimeout, int useServerTime) {
		this(server, Protocol.WEBSOCKET, serverList, connectTimeout, serverTimeout, useServerTime);
	}

	public Cloud(String server, Protocol protocol, String serverList, int connectTimeout, int serverTimeout, int useServerTime) {
		// Enable is always true after construction; only a later setEnable(false) turns it off.
		setEnable(true);
		setServer(server);
		setProtocol(protocol);
		setServerList(serverList);
		setConnectTimeout(connectTimeout);
		setServerTimeout(serverTimeout);
		setUseServerTime(useServerTime);
	}

	public JSONObject toJsonObject() throws JSONException {
		JSONObject json = new JSONObject();
		// Booleans go out as 1 or 0 rather than JSON true or false.
		json.put("enable", isEnable() ? 1 : 0);
		// A null server fails the whole serialization, and toString then falls back to
		// Object.toString.
		if(getServer() == null) {
			throw new JSONException("cloud server is null.");
		}
		json.put("server", getServer());
		// Protocol and serverList are skipped only when null, so the constructors' empty backup
		// list is still sent as an empty string unless setServerList(null) was called.
		if(getProtocol() != null)
			json.put("protocol", getProtocol().getValue());
		if(getServerList() != null)
			json.put("serverList", getServerList());
		// Timeouts and useServerTime are sent exactly as stored, with no range check.
		json.put("connectTimeout", getConnectTimeout());
		json.put("serverTimeout", getServerTimeout());
		json.put("useServerTime", getUseServerTime());
		return json;
	}

	@Override
	public String toString() {
		try {
			return toJsonObject().toString();
		} catch (Exception e) {
			return super.toString();
		}
	}
}
