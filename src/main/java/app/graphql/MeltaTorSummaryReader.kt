package app.graphql

object MeltaTorSummaryReader : Function1<e4.m_2.a_2, Item> {
            override fun invoke(reader: e4.m_2.a_2): Item {
                // This delegates a single list element to MeltaTorSummaryMapper.
                return reader.a(MeltaTorSummaryMapper)
            }        }
