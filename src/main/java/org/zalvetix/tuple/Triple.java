package org.zalvetix.tuple;

/**
 * Three values; equal when all parts are equal, so a Triple serves as a key of a map.
 *
 * @param fst the first value
 * @param snd the second value
 * @param trd the third value
 */
public record Triple<A, B, C>(A fst, B snd, C trd) {
}
