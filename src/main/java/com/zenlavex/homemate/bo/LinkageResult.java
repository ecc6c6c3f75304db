/*
 * Bundles a command string, a picture number, a type, a model string and a scene on/off flag, all
 * set by the single constructor and changeable afterwards through setters.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

public class LinkageResult implements Serializable {
    private String command = "";
    private int pic;
    private int type;
    private String model="";
    private int sceneOnOffFlag;

    /**
     * This is the only constructor, so every instance gets all five values at once. Passing null
     * for command or model replaces their "" defaults.
     */
    public LinkageResult(String command, int pic, int type,String model,int sceneOnOffFlag) {
        this.command = command;
        this.pic = pic;
        this.type = type;
        this.model = model;
        this.sceneOnOffFlag = sceneOnOffFlag;
    }

    public String getCommand() {
        return command;
    }

    public String getModel() {
        return model;
    }

    public int getPic() {
        return pic;
    }

    public int getSceneOnOffFlag() {
        return sceneOnOffFlag;
    }

    public int getType() {
        return type;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public void setSceneOnOffFlag(int sceneOnOffFlag) {
        this.sceneOnOffFlag = sceneOnOffFlag;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // model is left out of this output.
        return "LinkageResult{" +
                "command='" + command + '\'' +
                ", pic=" + pic +
                ", type=" + type +
                ",sceneOnOffFlag=" + sceneOnOffFlag +
                '}';
    }
}
