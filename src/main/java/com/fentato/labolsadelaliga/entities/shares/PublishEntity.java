/*
 * Extends TransactionEntity with the publish duration, given as days, hours and minutes strings.
 */
package com.fentato.labolsadelaliga.entities.shares;

public class PublishEntity extends TransactionEntity {

    public String publishDays;
    public String publishHours;
    public String publishMinutes;

    public PublishEntity() {
        // Keeps idTeam at -1, as the superclass does, so isValid stays false.
        idTeam = -1;
    }

    public PublishEntity(long idTeam, String type, int ammount, double price, String publishDays, String publishHours, String publishMinutes) {
        super(idTeam, type, ammount, price);

        this.publishDays = publishDays;
        this.publishHours = publishHours;
        this.publishMinutes = publishMinutes;
    }
}
