package co.norraren.seezr.domain.models.responses.carlistings
