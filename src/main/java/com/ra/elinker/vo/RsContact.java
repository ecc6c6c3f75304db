package com.ra.elinker.vo;

import java.util.List;

/**
 * The property's departments and their phones (appcity/getContact.do).
 */
public class RsContact extends BaseModel {
    private List<Contact> data;

    public List<Contact> getData() {
        return data;
    }

    public void setData(List<Contact> data) {
        this.data = data;
    }

    public static class Contact {
        private String DEPARTMENT;
        private String TEL;

        public String getDEPARTMENT() {
            return DEPARTMENT;
        }

        public void setDEPARTMENT(String DEPARTMENT) {
            this.DEPARTMENT = DEPARTMENT;
        }

        public String getTEL() {
            return TEL;
        }

        public void setTEL(String TEL) {
            this.TEL = TEL;
        }
    }
}
