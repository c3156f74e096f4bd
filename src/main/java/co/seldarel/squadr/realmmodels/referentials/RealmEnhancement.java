/*
 * Converts Enhancement objects to and from a Realm-persisted form that also carries a cache
 * timestamp. createFromEnhancement copies the fields, writes the row with insertOrUpdate and
 * returns the object it built. transformToEnhancement copies the stored fields back into a new
 * Enhancement. Enhancement's boxed values become primitives here, so a missing cost, quantity,
 * maximum or duration comes back as zero rather than null.
 */
package co.seldarel.squadr.realmmodels.referentials;

import co.seldarel.squadr.data.models.referentials.Enhancement;

import io.realm.Realm;
import io.realm.RealmObject;

public class RealmEnhancement extends RealmObject {
    private String enhancement_id;

    private String code;

    private int cost;
    private int quantity;
    private int maxSquantity;
    private double duration;
    /**
     * Set only by createFromEnhancement from its timeCached argument; transformToEnhancement does
     * not copy it back into the Enhancement.
     */
    private long cacheTimestamp;

    /**
     * Must run inside a Realm write transaction, because insertOrUpdate requires one. The returned
     * object is the unmanaged instance built here, so setters called on it afterwards do not
     * change the stored row.
     */
    public static RealmEnhancement createFromEnhancement(Realm realm, Enhancement enhancement, long timeCached) {
        RealmEnhancement realmEnhancement = new RealmEnhancement();

        realmEnhancement.setCode(enhancement.getCode());

        // The null checks keep each primitive field at its default of 0 instead of unboxing null,
        // which would throw a NullPointerException. For example, a null cost is stored as 0 and
        // read back as 0.
        if (enhancement.getCost() != null) {
            realmEnhancement.setCost(enhancement.getCost());
        }

        realmEnhancement.setEnhancement_id(enhancement.getEnhancementId());

        if (enhancement.getQuantity() != null) {
            realmEnhancement.setQuantity(enhancement.getQuantity());
        }

        if (enhancement.getMaxQuantity() != null) {
            realmEnhancement.setMaxSquantity(enhancement.getMaxQuantity());
        }

        if (enhancement.getDuration() != null) {
            realmEnhancement.setDuration(enhancement.getDuration());
        }

        realmEnhancement.setCacheTimestamp(timeCached);

        realm.insertOrUpdate(realmEnhancement);
        return realmEnhancement;
    }

    public static Enhancement transformToEnhancement(RealmEnhancement realmEnhancement) {
        Enhancement enhancement = new Enhancement();

        enhancement.setEnhancementId(realmEnhancement.getEnhancement_id());
        enhancement.setCode(realmEnhancement.getCode());
        enhancement.setCost(realmEnhancement.getCost());
        enhancement.setQuantity(realmEnhancement.getQuantity());
        enhancement.setMaxQuantity(realmEnhancement.getMaxSquantity());
        enhancement.setDuration(realmEnhancement.getDuration());

        return enhancement;
    }

    /**
     * The id starts as an empty string, but createFromEnhancement overwrites it with whatever
     * getEnhancementId returns, including null.
     */
    public RealmEnhancement() {
        this.enhancement_id = "";
    }

    public String getEnhancement_id() {
        return enhancement_id;
    }

    public void setEnhancement_id(String enhancement_id) {
        this.enhancement_id = enhancement_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getMaxSquantity() {
        return maxSquantity;
    }

    public void setMaxSquantity(int maxSquantity) {
        this.maxSquantity = maxSquantity;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public long getCacheTimestamp() {
        return cacheTimestamp;
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }
}
