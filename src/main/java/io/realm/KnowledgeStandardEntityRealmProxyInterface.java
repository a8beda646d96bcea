/*
 * Getters and setters that Realm's proxy gives the level and quotaStr string fields.
 */
package io.realm;

public interface KnowledgeStandardEntityRealmProxyInterface {
    public String realmGet$level();
    public void realmSet$level(String value);
    public String realmGet$quotaStr();
    public void realmSet$quotaStr(String value);
}
