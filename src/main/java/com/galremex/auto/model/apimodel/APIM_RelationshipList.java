/*
 * Holds a list of M_Relationship entries; per the sample, each has an ID, a type, a name and a
 * logo. The getter returns the stored list, or null if none was set.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Relationship;

import java.util.List;

public class APIM_RelationshipList extends M_AutoResult {

    /*
    relationshipList[
        {
        "relationshipID,relationshipType,relationshipName,relationshipLogo"

        }
    ]

     */
    private List<M_Relationship> relationshipList;

    public List<M_Relationship> getRelationshipList() {
        return relationshipList;
    }

    public void setRelationshipList(List<M_Relationship> relationshipList) {
        this.relationshipList = relationshipList;
    }
}
