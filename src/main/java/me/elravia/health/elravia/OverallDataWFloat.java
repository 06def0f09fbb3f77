/*
 * Holds the same workout summary as OverallData, but with the weight lifted as a Double and an
 * extra isMetric flag. Values are fixed by the constructor and exposed only through getters. Like
 * OverallData, the class is Serializable, so the map's contents must be serializable too.
 */
package me.elravia.health.elravia;

import java.io.Serializable;
import java.util.HashMap;

public class OverallDataWFloat implements Serializable {
    private String name;
    private String shortName;
    private int session;
    private int actual;
    private int exercisesCompleted;
    private int exercisesSkipped;
    private int setsCompleted;
    private int setsSkipped;
    /**
     * Boxed Double and Boolean may be null; assigning getWeightLifted() or getMetric() to a
     * primitive would then throw NullPointerException.
     */
    private Double weightLifted;
    /**
     * Stored and returned as the same map instance the caller passed in, not a copy.
     */
    private HashMap<String, Float> musclesWorked;
    private Boolean isMetric;

    public OverallDataWFloat(String name, String shortName, int session, int actual,
                       int exercisesCompleted, int exercisesSkipped, int setsCompleted,
                       int setsSkipped, Double weightLifted, HashMap<String, Float> musclesWorked, Boolean isMetric) {
        this.name = name;
        this.shortName = shortName;
        this.session = session;
        this.actual = actual;
        this.exercisesCompleted = exercisesCompleted;
        this.exercisesSkipped = exercisesSkipped;
        this.setsCompleted = setsCompleted;
        this.setsSkipped = setsSkipped;
        this.weightLifted = weightLifted;
        this.musclesWorked = musclesWorked;
        this.isMetric = isMetric;
    }

    public int getActual() {
        return actual;
    }

    public int getExercisesCompleted() {
        return exercisesCompleted;
    }

    public int getExercisesSkipped() {
        return exercisesSkipped;
    }

    public Boolean getMetric() {
        return isMetric;
    }

    public HashMap<String, Float> getMusclesWorked() {
        return musclesWorked;
    }

    public String getName() {
        return name;
    }

    public int getSession() {
        return session;
    }

    public int getSetsCompleted() {
        return setsCompleted;
    }

    public int getSetsSkipped() {
        return setsSkipped;
    }

    public String getShortName() {
        return shortName;
    }

    public Double getWeightLifted() {
        return weightLifted;
    }
}
