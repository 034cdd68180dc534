// Stand-in for MediaPipe Tasks' Category (com.google.mediapipe.tasks.components.containers): a label with a score.
package com.google.mediapipe.tasks.components.containers;

public final class Category {
    private final float score;
    private final String categoryName;

    private Category(float score, String categoryName) {
        this.score = score;
        this.categoryName = categoryName;
    }

    /**
     * create drops index and displayName, which MediaPipe's Category keeps.
     */
    public static Category create(float score, int index, String categoryName, String displayName) {
        return new Category(score, categoryName);
    }

    public float score() { return score; }
    public String categoryName() { return categoryName; }
}
