package com.syvavia.card.model.cardquery

/**
 * Which cards a query reads: the archived ones or the others.
 */
class CardQueryOption(val archived: Boolean)
