/*
 * Entity for one CONFIG_DB row, holding a single string beside its Long id; the id stays null
 * until the DAO inserts the row and assigns one.
 */
package com.unity3d.player.db.bean;

/** Entity mapped to table "CONFIG_DB". */
public class ConfigDb {
    private Long id;
    private String mMoreUrl;

    public ConfigDb(Long id, String mMoreUrl) {
        this.id = id;
        this.mMoreUrl = mMoreUrl;
    }

    public ConfigDb() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMMoreUrl() {
        return this.mMoreUrl;
    }

    public void setMMoreUrl(String mMoreUrl) {
        this.mMoreUrl = mMoreUrl;
    }
}
