/*
 * Describes a share transaction: team, type, amount and price. An idTeam of -1 marks an unset
 * instance, which isValid reports as invalid.
 */
package com.fentato.labolsadelaliga.entities.shares;

public class TransactionEntity {

    public long idTeam;
    public String type;
    public int ammount;
    public double price;



    public TransactionEntity() {
        idTeam = -1;
    }

    public TransactionEntity(long idTeam, String type, int ammount, double price) {
        this.idTeam = idTeam;
        this.type = type;
        this.ammount = ammount;
        this.price = price;
    }

    public boolean isValid() {
        return idTeam != -1;
    }
}
