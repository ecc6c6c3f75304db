package com.ra.elinker.vo;

/** The answer to the request for a sign-up code: the code sent to the phone. */
public class MyRegistBean extends BaseModel {
    private CodeMap map;

    public CodeMap getMap() {
        return map;
    }

    public static class CodeMap {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
