/*
 * Holds one workout summary: counts of completed and skipped exercises and sets, total weight
 * lifted as an int, and a String-to-Float map of muscles worked. All values are set once through
 * the constructor and read through getters; there are no setters. Being Serializable lets an
 * instance be written with Java serialization, for example as an Intent extra, as long as the
 * map's contents can be serialized too.
 */
package me.elravia.health.elravia;

import java.io.Serializable;
import java.util.HashMap;

public class OverallData implements Serializable {
    private String name;
    private String shortName;
    private int session;
    private int actual;
    private int exercisesCompleted;
    private int exercisesSkipped;
    private int setsCompleted;
    private int setsSkipped;
    private int weightLifted;
    /**
     * The constructor stores the caller's map itself, and getMusclesWorked returns that same
     * instance, so changes made through either reference show up here.
     */
    private HashMap<String, Float> musclesWorked;

    public OverallData(String name, String shortName, int session, int actual,
                       int exercisesCompleted, int exercisesSkipped, int setsCompleted,
                       int setsSkipped, int weightLifted, HashMap<String, Float> musclesWorked) {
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

    public int getWeightLifted() {
        return weightLifted;
    }
}
