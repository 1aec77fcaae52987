package com.altetia.ordinarylevel.Model;

/**
 * One answer of a test. TestAnswerRecyclerViewAdapter reads nothing from it; it only counts them.
 */
public class TestAnswer {
}
