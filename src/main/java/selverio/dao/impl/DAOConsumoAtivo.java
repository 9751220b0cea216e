/*
 * Queries asset consumption records (ConsumoAtivo) over the session from CoreBdUtil. It finds the
 * latest odometer reading of a vehicle or equipment, consumptions by origin document, the
 * service-order closing tied to a consumption, consumption items not yet paid to an aggregate
 * carrier, and the active colour grades of a product. Each method builds and runs its own query,
 * and no state is kept between calls.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ConsumoAtivo;
import selverio.model.vo.Equipamento;
import selverio.model.vo.FechamentoOrdemServico;
import selverio.model.vo.GradeItemConsumoAtivo;
import selverio.model.vo.Produto;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOConsumoAtivo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ConsumoAtivo.class;
	}
	
	public Double findUltimoHodometro(String placa){
		Session s = CoreBdUtil.getInstance().getSession();
		
		// The latest record is the one with the highest identificador, not the latest date. With
		// no record, or a null odometer on that record, 0.0 is returned.
		Query q = s.createQuery("select ca.hodometro FROM ConsumoAtivo ca WHERE ca.identificador = " +
								"(SELECT MAX(ca2.identificador) FROM ConsumoAtivo ca2 WHERE ca2.equipamento.veiculo.placa = :placa)");
		q.setString("placa", placa);
		
		Double hodo = (Double) q.uniqueResult();
		
		if(hodo != null)
			return hodo;
		
		return 0.0;	
	}

	public Double findUltimoHodometro(Equipamento ativo){
		Session s = CoreBdUtil.getInstance().getSession();
		
		// Same lookup as the plate overload, keyed by the equipment entity, with the same 0.0
		// fallback.
		Query q = s.createQuery("select ca.hodometro FROM ConsumoAtivo ca WHERE ca.identificador = " +
								"(SELECT MAX(ca2.identificador) FROM ConsumoAtivo ca2 WHERE ca2.equipamento = :equipamento)");
		q.setEntity("equipamento", ativo);
		
		Double hodo = (Double) q.uniqueResult();
		
		if(hodo != null)
			return hodo;
		
		return 0.0;	
	}

	public List<ConsumoAtivo> findConsumosPorNrDocOrigem(Long numDocOrigem) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM ConsumoAtivo ca WHERE ca.nrDocOrigem = :numDocOrigem");
		q.setLong("numDocOrigem", numDocOrigem);
		return q.list();
	}
	
	public FechamentoOrdemServico existeFechamentoComConsumo(ConsumoAtivo consumoAtivo){
		Session s = CoreBdUtil.getInstance().getSession();
		// Walks from the consumption item through the maintenance-forecast product and its
		// procedure to the closing. Returns null when nothing links it, and more than one result
		// makes uniqueResult throw.
		Query q = s.createQuery("SELECT p.procedimento.servicoProcedimento.fechamentoOrdemServico FROM ProdutoPrevManutencao p " +
						"WHERE p.itemConsumoAtivo.consumoAtivo.identificador = :idConsumoAtivo");
		q.setLong("idConsumoAtivo", consumoAtivo.getIdentificador());
		
		return (FechamentoOrdemServico) q.uniqueResult();
	}

	public List getConsumosNaoAtribuidosAoAgregado(Short filtrarData, Date dataInicial, Date dataFinal,
			Short filtrarPlaca, String placa, Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal) {
		// Returns one map per consumption item, keyed by the AS aliases, for items that no
		// PagtoTranspAgregado payment item references yet.
		String hql = "SELECT c.identificador    AS ID_CONSUMO, " +
				"c.dataMovimentacao          AS DATA_MOVIMENTACAO, " +
				"c.equipamento.veiculo.placa AS PLACA, " +
				"i.produto.identificador     AS ID_PRODUTO, " +
				"i.produto.nome              AS PRODUTO, " +
				"i.valorUnitario             AS VALOR_UNITARIO, " +
				"i.valorDesconto             AS VALOR_DESCONTO, " +
				"i.valorTotal                AS VALOR_TOTAL " +
				"FROM ConsumoAtivo c " +
				"INNER JOIN c.itemConsumoAtivo i " +
				" WHERE NOT EXISTS( SELECT item.itemConsumoAtivo.identificador FROM PagtoTranspAgregado p " +
				" INNER JOIN p.itemConsumoPagtoTranspAgregado item WHERE i.identificador = item.itemConsumoAtivo.identificador)";
		
		// Each flag enables its filter only when it equals 1, and flags must not be null. The same
		// three checks repeat in the binding below and must stay identical, because Hibernate
		// fails on a named parameter that is set but absent from the query, or present but unset.
		if (filtrarData.shortValue() == 1){
			hql += " AND c.dataMovimentacao BETWEEN :dataInicial AND :dataFinal";
		}
		
		if (filtrarPlaca.shortValue() == 1){
			hql += " AND c.equipamento.veiculo.placa = :placa";
		}
		
		if (filtrarProduto.shortValue() == 1){
			hql += " AND i.produto.identificador BETWEEN :idProdutoInicial AND :idProdutoFinal";
		}
		
		hql += " ORDER BY c.equipamento.veiculo.placa";
		
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		
		if (filtrarData.shortValue() == 1){
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
		}
		
		if (filtrarPlaca.shortValue() == 1){
			q.setString("placa", placa);
		}
		
		if (filtrarProduto.shortValue() == 1){
			q.setLong("idProdutoInicial", idProdutoInicial);
			q.setLong("idProdutoFinal", idProdutoFinal);
		}

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}

	public Double pesquisarHodometroAnterior(String placa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("SELECT c.hodometro FROM ConsumoAtivo c " +
				"WHERE c.identificador = (SELECT MAX(a.identificador) " +
				"FROM ConsumoAtivo a WHERE a.equipamento.veiculo.placa = :placa)");
		
		// Unlike findUltimoHodometro, this upper-cases the plate before matching and returns null,
		// not 0.0, when nothing is found.
		q.setString("placa", placa.toUpperCase());
		
		return (Double) q.uniqueResult();
	}

	public List<GradeItemConsumoAtivo> pesquisarGradeItemConsumo(Produto produto) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		// Builds one GradeItemConsumoAtivo per GradeCor of the product through its constructor,
		// keeping only grades whose ativo flag is 1.
		Query q = s.createQuery("SELECT NEW selverio.model.vo.GradeItemConsumoAtivo(g) FROM GradeCor g " +
				"WHERE g.produtoGrade.produto = :produto AND g.ativo = :ativo");
		
		q.setEntity("produto", produto);
		q.setShort("ativo", (short) 1);
		
		return q.list();
	}

}
