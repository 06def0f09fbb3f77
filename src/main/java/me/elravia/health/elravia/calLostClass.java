/*
 * Wraps one mutable long, callost, in a Serializable object with a getter and a setter.
 */
package me.elravia.health.elravia;

import java.io.Serializable;

public class calLostClass implements Serializable{
    private long callost;

    public calLostClass(long callost) {
        this.callost = callost;
    }

    public long getCallost() {
        return callost;
    }

    public void setCallost(long callost) {
        this.callost = callost;
    }
}
