/*
 * Plain record linking one user id to one family id, with a nullable Long id that stays null until
 * one is set; it carries no logic of its own.
 */
package com.fenlenix.smarthomeapp.model;

public class HomeJoinUser {
    private Long id;
    private String userId;
    private String familyId;

    public HomeJoinUser() {
    }

    public HomeJoinUser(Long id, String userId, String familyId) {
        this.id = id;
        this.userId = userId;
        this.familyId = familyId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFamilyId() {
        return this.familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }



}
