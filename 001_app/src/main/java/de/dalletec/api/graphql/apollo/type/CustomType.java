/*
 * Binds the GraphQL scalar named ID to Java String through Apollo's ScalarType interface.
 */
package de.dalletec.api.graphql.apollo.type;

import com.apollographql.apollo.api.ScalarType;

public enum CustomType implements ScalarType {
    ID {
        @Override
        public Class javaType() {
            return String.class;
        }

        @Override
        public String typeName() {
            return "ID";
        }
    }
}
