/*
 * Getters for an id, company id, rank, point totals, p() and a().
 */
package io.realm;

public interface o1 {
    String p();
    Integer a();
    String realmGet$id();
    String realmGet$companyId();
    Integer realmGet$rank();
    Integer realmGet$totalPoints();
    Integer realmGet$totalPointsLeague();
}
