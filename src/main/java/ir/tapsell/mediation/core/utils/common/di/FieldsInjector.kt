package ir.tapsell.mediation.core.utils.common.di

/**
 * Marks an object that fills the injectable fields of an instance the framework builds itself
 * (an activity, a worker), taking each value from its holder.
 */
interface FieldsInjector
