/*
 * Entity for one CREDIT_DB row. Unlike the other entities, every field here is a boxed type, so
 * getted and credit can be null as well as the string. Callers must therefore check before
 * unboxing. The id stays null until the row is inserted.
 */
package com.unity3d.player.db.bean;

/** Entity mapped to table "CREDIT_DB". */
public class CreditDb {
    private Long id;
    private Boolean getted;
    private Integer credit;
    private String packname;

    public CreditDb(Long id, Boolean getted, Integer credit, String packname) {
        this.id = id;
        this.getted = getted;
        this.credit = credit;
        this.packname = packname;
    }

    public CreditDb() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getGetted() {
        return this.getted;
    }

    public void setGetted(Boolean getted) {
        this.getted = getted;
    }

    public Integer getCredit() {
        return this.credit;
    }

    public void setCredit(Integer credit) {
        this.credit = credit;
    }

    public String getPackname() {
        return this.packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }
}
