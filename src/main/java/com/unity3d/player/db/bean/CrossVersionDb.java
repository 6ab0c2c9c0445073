/*
 * Entity for one CROSS_VERSION_DB row with a nullable Integer version; the Long id is null until
 * an insert through its DAO assigns the row id.
 */
package com.unity3d.player.db.bean;

/** Entity mapped to table "CROSS_VERSION_DB". */
public class CrossVersionDb {
    private Long id;
    private Integer version;

    public CrossVersionDb(Long id, Integer version) {
        this.id = id;
        this.version = version;
    }

    public CrossVersionDb() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getVersion() {
        return this.version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
