/*
 * Base for all events. It holds an identifier and a state, which subclasses set in their
 * constructors, plus an optional comment, category and custom params. The public setters return
 * this so calls can be chained, and each one passes its input through ArgumentValidator with a
 * mode chosen per field. Predefined params and the Context have package-private setters only.
 */
package de.daltalix.lib;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class IOLEvent {

    protected String identifier;
    protected String state;
    protected String comment;
    protected String category;
    protected Map<String, String> customParams;
    protected Map<String, String> predefinedParams;

    protected Context context;

    public abstract String getIdentifier();

    public String getState() {
        return state;
    }

    public String getComment() {
        return comment;
    }

    public String getCategory() {
        return category;
    }

    Map<String, String> getCustomParams() {
        return customParams;
    }

    Map<String, String> getPredefinedParams() {
        return predefinedParams;
    }

    void setPredefinedParams(Map<String, String> predefinedParams) {
        this.predefinedParams = predefinedParams;
    }

    /**
     * The return type is IOLEvent rather than the subclass, so a chain such as
     * setComment(...).setCategory(...) yields the base type.
     */
    public IOLEvent setComment(String _comment) {
        this.comment = ArgumentValidator.validateArgument(_comment, "comment", ArgumentValidator.ValidationMode.DEFAULT);
        return this;
    }

    public IOLEvent setCategory(String _category) {
        this.category = ArgumentValidator.validateArgument(_category, "category", ArgumentValidator.ValidationMode.ALPHANUMERIC_LENGTH);
        return this;
    }

    public IOLEvent setCustomParams(Map<String, String> _customParams) {
        // A null map is ignored, so any earlier value stays in place instead of being cleared.
        if (null != _customParams) {
            this.customParams = ArgumentValidator.validateMap(_customParams, "CustomEventParameters", ArgumentValidator.ValidationMode.LENGTH);
        }
        return this;
    }

    void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    void setState(String state) {
        this.state = state;
    }

    /**
     * Creates the predefined-params map only on first need, so entries can then be put without a
     * null check.
     */
    protected void checkAndCreateEmptyPredefinedParams() {
        if (null == predefinedParams)
            predefinedParams = new HashMap<>();
    }

    void setContext(Context context) {
        this.context = context;
    }

}
