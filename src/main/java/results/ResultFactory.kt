package results

/** The one factory, [result.ResultFactory], under the name callers import from this package. */
typealias ResultFactory = result.ResultFactory
