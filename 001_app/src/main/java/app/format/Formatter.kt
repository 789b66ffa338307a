package app.format

/** A piece of a date or number format; the formatters in this package are built from these. */
interface Formatter
