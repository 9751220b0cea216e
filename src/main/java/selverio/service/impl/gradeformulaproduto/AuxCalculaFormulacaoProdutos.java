/*
 * Works in three passes: findSubdivisoes loads the subdivisions with one HQL query on the current
 * Hibernate session; the main method explodes each one's formula items into quantities accumulated
 * per key in an insertion-ordered map; and a last pass over the resulting maps adds stock and last
 * cost. isSelecionado and dentro apply the range filters item by item in memory, not in the query.
 * Results are maps read by upper-case keys such as QUANTIDADE_NECESSARIA.
 */
package selverio.service.impl.gradeformulaproduto;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoEstoqueGeralBasico;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GradeFormulaProduto;
import selverio.model.vo.ItemGradeFormulaProduto;
import selverio.model.vo.OpcoesPCP;
import selverio.model.vo.PlanejamentoProdLinhaProd;
import selverio.model.vo.Produto;
import selverio.model.vo.SubdivisaoOSProdLinhaProd;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Material needed by the subdivisions of the production line orders: the formula of each
 * subdivision, for its planned quantity, exploded into its materials. The subdivisions are those
 * of the orders given in osTemp; without them, those of the planning (calcularApenasPlanej 1), of
 * the production period, or forecast between the dates. The materials can be filtered by product,
 * species, subspecies, manufacturer and location ranges (each with its flag 1). tipoRelatorio 1
 * gives one map per order subdivision and material; otherwise one per material, with the stock on
 * dataPosicao and the shortage (NECESSIDADE_COMPRA). exibirUltCompra 1 adds the last entry cost.
 */
class AuxCalculaFormulacaoProdutos {

	public List<HashMap> calcularMaterialNecessarioSubOsAbertas(Short filtraProduto, Long prodInicial, Long prodFinal, Short filtraData, Date dataInicial, Date dataFinal,
			Short tipoRelatorio, Date dataPosicao, Empresa empresa, Short filtraEspecie, Long especieInicial, Long especieFinal, Short filtraSubespecie,
			Long subespecieInicial, Long subespecieFinal, Short filtraFabricante, Long fabricanteInicial, Long fabricanteFinal, Short filtrarLocalizacao,
			Long localizacaoInicial, Long localizacaoFinal, Short exibirUltCompra, Long periodoProducao, List osTemp, Short tipoAnaliseCompra, OpcoesPCP opcoesPcp,
			Short calcularApenasPlanej, PlanejamentoProdLinhaProd pl) throws ExceptionService {

		// The planning is passed only when calcularApenasPlanej is 1, and findSubdivisoes uses it
		// only when osTemp is null or empty, because the orders list takes precedence.
		List<SubdivisaoOSProdLinhaProd> subdivisoes = findSubdivisoes(osTemp, sim(filtraData), dataInicial, dataFinal, periodoProducao, sim(calcularApenasPlanej) ? pl : null);
		// A null tipoRelatorio counts as the per-material report.
		boolean analitico = tipoRelatorio != null && tipoRelatorio.shortValue() == 1;
		LinkedHashMap<String, HashMap> materiais = new LinkedHashMap<String, HashMap>();

		for (SubdivisaoOSProdLinhaProd subdivisao : subdivisoes) {
			GradeFormulaProduto formula = subdivisao.getGradeFormulaProduto();
			if (formula == null) {
				continue;
			}
			// A missing or non-positive reference quantity becomes 1, so the division below is
			// never by zero and never flips sign; a missing planned quantity becomes 0, so that
			// subdivision's items add 0 but still create their maps.
			double referencia = formula.getQuantidadeReferenciaProd() != null && formula.getQuantidadeReferenciaProd() > 0 ? formula.getQuantidadeReferenciaProd() : 1D;
			double prevista = subdivisao.getQuantidadePrevista() != null ? subdivisao.getQuantidadePrevista() : 0D;
			for (ItemGradeFormulaProduto item : formula.getItemGradeFormulaProduto()) {
				GradeCor grade = item.getGradeCor();
				Produto produto = grade.getProdutoGrade().getProduto();
				if (!isSelecionado(produto, filtraProduto, prodInicial, prodFinal, filtraEspecie, especieInicial, especieFinal, filtraSubespecie, subespecieInicial,
						subespecieFinal, filtraFabricante, fabricanteInicial, fabricanteFinal, filtrarLocalizacao, localizacaoInicial, localizacaoFinal)) {
					continue;
				}
				// Item quantity raised by its extra percentage and scaled by planned over
				// reference quantity: quantity 2, percAdicional 10, prevista 50 and referencia 100
				// give 2 * 1.1 * 50 / 100 = 1.1.
				double quantidade = (item.getQuantidade() != null ? item.getQuantidade() : 0D)
						* (1 + (item.getPercAdicional() != null ? item.getPercAdicional() : 0D) / 100) * prevista / referencia;
				// Per-material keys use only the grade identifier, so the same material from
				// different subdivisions merges into one total; per-subdivision keys prefix the
				// subdivision identifier and a hyphen, so subdivision 7 and grade 12 give 7-12.
				String chave = (analitico ? subdivisao.getIdentificador() + "-" : "") + grade.getIdentificador();
				HashMap h = materiais.get(chave);
				// The first sight of a key seeds the total with 0D so that the addition below can
				// unbox it; later sightings reuse the map and keep GRADE_COR and PRODUTO from the
				// first item.
				if (h == null) {
					h = new HashMap();
					h.put("GRADE_COR", grade);
					h.put("PRODUTO", produto);
					h.put("QUANTIDADE_NECESSARIA", 0D);
					if (analitico) {
						h.put("SUBDIVISAO_OS", subdivisao);
						h.put("ORDEM_SERVICO", subdivisao.getOrdemServicoProdLinhaProd());
					}
					materiais.put(chave, h);
				}
				h.put("QUANTIDADE_NECESSARIA", (Double) h.get("QUANTIDADE_NECESSARIA") + quantidade);
			}
		}

		// Copies the values in insertion order, which follows the subdivision order of the query;
		// the maps themselves are shared, so the passes below update the same objects that are
		// returned.
		List<HashMap> retorno = new ArrayList<HashMap>(materiais.values());
		// Stock is read only in the per-material report, once per material, on dataPosicao or on
		// the current moment when it is null.
		if (!analitico) {
			for (HashMap h : retorno) {
				GradeCor grade = (GradeCor) h.get("GRADE_COR");
				SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico((Produto) h.get("PRODUTO"), grade,
						dataPosicao != null ? dataPosicao : new Date(), null, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
						EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (short) 1, null);
				// A missing balance or a missing quantity counts as zero stock.
				double estoque = saldo != null && saldo.getQuantidade() != null ? saldo.getQuantidade() : 0D;
				double necessaria = (Double) h.get("QUANTIDADE_NECESSARIA");
				h.put("QUANTIDADE_ESTOQUE", estoque);
				// The shortage never goes negative: needing 30 with 45 in stock gives 0, and
				// needing 30 with 12 gives 18.
				h.put("NECESSIDADE_COMPRA", Math.max(0D, necessaria - estoque));
			}
		}
		if (sim(exibirUltCompra)) {
			for (HashMap h : retorno) {
				Produto produto = (Produto) h.get("PRODUTO");
				// One lookup per returned map, so in the per-subdivision report a product
				// appearing under several subdivisions is looked up once for each.
				HashMap ult = CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findUltPrecoCustoData(produto.getIdentificador(), empresa.getIdentificador());
				h.put("ULT_VALOR_CUSTO", ult.get("ULT_VALOR_CUSTO"));
				h.put("DATA_ULT_VALOR_CUSTO", ult.get("DATA_ULT_VALOR_CUSTO"));
			}
		}
		return retorno;
	}

	private List<SubdivisaoOSProdLinhaProd> findSubdivisoes(List osTemp, boolean filtraData, Date dataInicial, Date dataFinal, Long periodoProducao,
			PlanejamentoProdLinhaProd planejamento) {
		// Starting with 1 = 1 lets every optional condition be appended with a leading and.
		StringBuilder hql = new StringBuilder(" select s from SubdivisaoOSProdLinhaProd s where 1 = 1 ");
		// The sources are exclusive in this order: orders list, then planning, then production
		// period. With none of them only the date filter limits the subdivisions, and without that
		// every subdivision is read.
		boolean porOs = osTemp != null && !osTemp.isEmpty();
		if (porOs) {
			hql.append(" and s.ordemServicoProdLinhaProd in (:os) ");
		} else if (planejamento != null) {
			hql.append(" and s.ordemServicoProdLinhaProd.planejamentoProdLinhaProd = :planejamento ");
		} else if (periodoProducao != null) {
			// Keeps the subdivisions whose forecast date falls between that period's start and end
			// dates.
			hql.append(" and exists (select p from PeriodoProducao p where p.identificador = :periodo and s.dataPrevisao between p.dataInicial and p.dataFinal) ");
		}
		if (filtraData) {
			hql.append(" and s.dataPrevisao between :dataInicial and :dataFinal ");
		}
		hql.append(" order by s.identificador ");
		org.hibernate.Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
		// Parameters are bound under the same conditions as the clauses above, so each named
		// parameter placed in the query receives a value.
		if (porOs) {
			q.setParameterList("os", osTemp);
		} else if (planejamento != null) {
			q.setEntity("planejamento", planejamento);
		} else if (periodoProducao != null) {
			q.setLong("periodo", periodoProducao);
		}
		if (filtraData) {
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
		}
		return q.list();
	}

	private boolean isSelecionado(Produto produto, Short filtraProduto, Long prodInicial, Long prodFinal, Short filtraEspecie, Long especieInicial, Long especieFinal,
			Short filtraSubespecie, Long subespecieInicial, Long subespecieFinal, Short filtraFabricante, Long fabricanteInicial, Long fabricanteFinal,
			Short filtrarLocalizacao, Long localizacaoInicial, Long localizacaoFinal) {
		// All five filters must pass. A product lacking species, subspecies, manufacturer or
		// location passes that test when its filter is off and fails it when the filter is on,
		// since dentro rejects a null id.
		return dentro(filtraProduto, produto.getIdentificador(), prodInicial, prodFinal)
				&& dentro(filtraEspecie, produto.getEspecie() != null ? produto.getEspecie().getIdentificador() : null, especieInicial, especieFinal)
				&& dentro(filtraSubespecie, produto.getSubEspecie() != null ? produto.getSubEspecie().getIdentificador() : null, subespecieInicial, subespecieFinal)
				&& dentro(filtraFabricante, produto.getFabricante() != null ? produto.getFabricante().getIdentificador() : null, fabricanteInicial, fabricanteFinal)
				&& dentro(filtrarLocalizacao, produto.getLocalizacao() != null ? produto.getLocalizacao().getIdentificador() : null, localizacaoInicial, localizacaoFinal);
	}

	private boolean dentro(Short filtrar, Long id, Long inicial, Long fim) {
		if (!sim(filtrar)) {
			return true;
		}
		// Inclusive range with open ends: start 10 and end null accept 10 and above, and id 5
		// fails.
		return id != null && (inicial == null || id >= inicial) && (fim == null || id <= fim);
	}

	private static boolean sim(Short valor) {
		return valor != null && valor.shortValue() == 1;
	}
}
