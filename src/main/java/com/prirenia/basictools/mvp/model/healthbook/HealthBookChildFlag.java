package com.prirenia.basictools.mvp.model.healthbook;

/**
 * The answer about a child's flag (the child the health book shows).
 */
public class HealthBookChildFlag {
}
