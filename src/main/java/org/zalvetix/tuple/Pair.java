package org.zalvetix.tuple;

/**
 * Two values; equal when both parts are equal.
 *
 * @param fst the first value
 * @param snd the second value
 */
public record Pair<A, B>(A fst, B snd) {
}
