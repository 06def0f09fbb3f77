/*
 * Holds one workout as nine parallel lists, one entry per exercise at the same index in each, plus
 * notes, difficulty, total time and a last-completed timestamp. Every method that adds, removes,
 * moves or replaces exercises changes all nine lists together so an index keeps pointing at one
 * exercise across them. Getters hand out the live lists, so callers that change them directly must
 * keep the lengths equal. The class is Serializable, so its fields are what gets written when the
 * workout is stored.
 */
package me.elravia.health.elravia;

import java.io.Serializable;
import java.util.ArrayList;

public class myworkoutsdata implements Serializable {

    /**
     * Invariant: these nine lists always have the same length, and index i in each describes the
     * same exercise.
     */
    private final ArrayList<String> exercises = new ArrayList<>();
    private final ArrayList<Integer> sets = new ArrayList<>();
    private final ArrayList<String> reps = new ArrayList<>();
    private final ArrayList<String> weights = new ArrayList<>();
    private final ArrayList<Integer> exerciseDrawables = new ArrayList<>();
    //Exercise classes for default exercises
    private final ArrayList<Class> exerciseClasses = new ArrayList<>();
    //Custom exercise data
    private final ArrayList<String> customExerciseMuscleGroup = new ArrayList<>();
    private final ArrayList<String> customExercisePhotoPath = new ArrayList<>();
    private final ArrayList<String> superSet = new ArrayList<>();
    private String workoutNotes = "";

    private String difficulty = "";
    /**
     * Starts at -1 until setLastTimeWorkoutCompleted stores a value.
     */
    private long lastTimeWorkoutCompleted = -1;
    private int totalWorkoutTime;

    private int totalWorkoutCompleted;

    /**
     * Appends one exercise to the end of all nine lists, so its index equals the previous exercise
     * count.
     */
    public void addExerciseAndDataToWorkout(String exercise, int totalSets, String reps, String weights, int exerciseDrawables, Class exerciseClass, String customExerciseMuscleGroup, String customExercisePhotoPath, String superSet) {
        exercises.add(exercise);
        sets.add(totalSets);
        this.reps.add(reps);
        this.weights.add(weights);
        this.exerciseDrawables.add(exerciseDrawables);
        this.exerciseClasses.add(exerciseClass);
        this.customExerciseMuscleGroup.add(customExerciseMuscleGroup);
        this.customExercisePhotoPath.add(customExercisePhotoPath);
        this.superSet.add(superSet);
    }

    /**
     * Changes only sets, reps, weights and superset for an existing index; name, image, class and
     * custom data stay as they were.
     */
    public void editExerciseData(int position, int totalSets, String reps, String weights, String superset) {
        sets.set(position, totalSets);
        this.reps.set(position, reps);
        this.weights.set(position, weights);
        this.superSet.set(position, superset);
    }

    /**
     * Replaces the contents of all nine lists with copies of the given lists' elements; the given
     * lists must have equal lengths to keep the invariant.
     */
    public void newOrder(ArrayList<String> exercises, ArrayList<Integer> sets, ArrayList<String> reps, ArrayList<String> weights, ArrayList<Integer> exerciseDrawables,
                         ArrayList<Class> exerciseClasses, ArrayList<String> customExerciseMuscleGroup,
                         ArrayList<String> customExercisePhotoPath, ArrayList<String> superSet) {
        this.exercises.clear();
        this.sets.clear();
        this.reps.clear();
        this.weights.clear();
        this.exerciseDrawables.clear();
        this.exerciseClasses.clear();
        this.customExerciseMuscleGroup.clear();
        this.customExercisePhotoPath.clear();
        this.superSet.clear();
        this.exercises.addAll(exercises);
        this.sets.addAll(sets);
        this.reps.addAll(reps);
        this.weights.addAll(weights);
        this.exerciseDrawables.addAll(exerciseDrawables);
        this.exerciseClasses.addAll(exerciseClasses);
        this.customExerciseMuscleGroup.addAll(customExerciseMuscleGroup);
        this.customExercisePhotoPath.addAll(customExercisePhotoPath);
        this.superSet.addAll(superSet);
    }

    /**
     * Moves one exercise by removing it and reinserting it at to, which counts positions after the
     * removal: in [A, B, C, D], moving from 0 to 2 gives [B, C, A, D].
     */
    public void reOrganiseAll(int from, int to) {

        String exercise = exercises.get(from);
        Integer dataSets = sets.get(from);
        String theReps = reps.get(from);
        String theWeights = weights.get(from);
        Integer exerciseDrawable = exerciseDrawables.get(from);
        Class exerciseClass = exerciseClasses.get(from);
        String exerciseMuscleGroup = customExerciseMuscleGroup.get(from);
        String thePhotoPath = customExercisePhotoPath.get(from);
        String theSuperSet = superSet.get(from);

        exercises.remove(from);
        sets.remove(from);
        reps.remove(from);
        weights.remove(from);
        exerciseDrawables.remove(from);
        exerciseClasses.remove(from);
        customExerciseMuscleGroup.remove(from);
        customExercisePhotoPath.remove(from);
        superSet.remove(from);

        exercises.add(to, exercise);
        sets.add(to, dataSets);
        reps.add(to, theReps);
        weights.add(to, theWeights);
        exerciseDrawables.add(to, exerciseDrawable);
        exerciseClasses.add(to, exerciseClass);
        customExerciseMuscleGroup.add(to, exerciseMuscleGroup);
        customExercisePhotoPath.add(to, thePhotoPath);
        superSet.add(to, theSuperSet);
    }

    /**
     * Removes the same index from all nine lists, shifting every later exercise up by one.
     */
    public void removeExerciseAndDataFromWorkout(int position) {
        exercises.remove(position);
        sets.remove(position);
        reps.remove(position);
        weights.remove(position);
        exerciseDrawables.remove(position);
        exerciseClasses.remove(position);
        customExerciseMuscleGroup.remove(position);
        customExercisePhotoPath.remove(position);
        superSet.remove(position);
    }

    /**
     * Returns the stored list itself, not a copy, as do the other list getters below.
     */
    public ArrayList<String> getCustomExerciseMuscleGroup() {
        return customExerciseMuscleGroup;
    }

    public ArrayList<String> getCustomExercisePhotoPath() {
        return customExercisePhotoPath;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public ArrayList<Class> getExerciseClasses() {
        return exerciseClasses;
    }

    public ArrayList<Integer> getExerciseDrawables() {
        return exerciseDrawables;
    }

    public ArrayList<String> getExercises() {
        return exercises;
    }

    public long getLastTimeWorkoutCompleted() {
        return lastTimeWorkoutCompleted;
    }

    public ArrayList<String> getReps() {
        return reps;
    }

    public ArrayList<Integer> getSets() {
        return sets;
    }

    public ArrayList<String> getSuperSet() {
        return superSet;
    }

    /**
     * The exercise count is taken from the exercises list, which equals every other list's size
     * while the invariant holds.
     */
    public int getTotalExercisesForWorkout() {
        return exercises.size();
    }

    public int getTotalWorkoutTime() {
        return totalWorkoutTime;
    }

    public ArrayList<String> getWeights() {
        return weights;
    }

    public String getWorkoutNotes() {
        return workoutNotes;
    }

    /**
     * Replaces the photo path at an existing index; null clears it.
     */
    public void setCustomExercisePhotoPath(int position, String customExercisePhotoPath) {
        this.customExercisePhotoPath.set(position, customExercisePhotoPath);
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setLastTimeWorkoutCompleted(long lastTimeWorkoutCompleted) {
        this.lastTimeWorkoutCompleted = lastTimeWorkoutCompleted;
    }

    public void setTotalWorkoutTime(int length) {
        totalWorkoutTime = length;
    }

    public void setWorkoutNotes(String workoutNotes) {
        this.workoutNotes = workoutNotes;
    }
}
