package selverio.service.impl.rh.colaborador;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.tools.StringUtil;

public class UtilQualificacaoCadastralCEF {

	public List findColaboradores(Empresa empresa) {

		String hql = " select c " + " from Colaborador c "
				+ " where  c.empresa = :empresa "
				+ " and  c.ativo = :sim "
				+ " and  c.dataDemissao is null "
				+ " and  (c.tipoColaborador.identificador = :empregado "
					+ " or  c.tipoColaborador.identificador = :socio "
					+ " or  c.tipoColaborador.identificador = :menorAprendiz )";
		
		// Lists only active, not dismissed collaborators whose type identifier is 0, 7 or 3 (named
		// empregado, socio and menorAprendiz in the query). Returns an empty list when none match.
		return CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("empresa", empresa).setShort("sim", ((short) 1)).setLong("empregado", 0L).setLong("socio", 7L).setLong("menorAprendiz",3L).list();
	}

	/**
	 * Writes one header line, then one detail line per collaborator, then the trailer. The file is
	 * opened in append mode, so an existing file keeps its content and the new remittance is
	 * written after it.
	 */
	public void gerarArquivoQualificacaoCEF(Empresa empresa, List colaboradores, File arquivo, Date dataRemessa) throws IOException, ExceptionService {

		Integer totalRegistroA = 0;
		Integer totalRegistrosB = 0;
		Integer totalRegistrosD = 0;

		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		try {
		// Starts at 1 for the header and is bumped once per detail line, so with 5 collaborators
		// it reaches 6 before the trailer.
		Integer cont = 1;
		createBlocoReader(p, empresa, dataRemessa);
		for (Object object : colaboradores) {
			Colaborador colaborador = (Colaborador) object;
			createBlocoDetalhe(p, colaborador);
			cont++;
		}
		// Counts the trailer line itself, so 5 collaborators give a total of 7.
		cont++;
		// The trailer is written without a line break of its own, so the println after it is what
		// ends the line.
		createBlocoTrailler(cont, arquivo.getName(), p);
		p.println();
		p.flush();
		} finally {
			p.close();
		}
	}

	/**
	 * Header line: record type "C", 14-char CNPJ, 40-char name, service code, 8-char date and a
	 * fixed sequence number.
	 */
	private void createBlocoReader(PrintWriter p, Empresa empresa, Date dataRemessa) {
		String aux = null;

		// 1| Identificação do registro do header
		p.append("C");

		// 2| Número de inscrição empresa
		aux = StringUtil.refina(empresa.getPessoa().getComplemento().getCnpj());
		p.append(StringUtil.completaEspacos(aux, 14, false));

		// 3| Razão Social (nome empresa)
		p.append(StringUtil.completaEspacos(empresa.getPessoa().getNome(), 40, false));

		// 4| Código de serviço
		p.append("O");

		// 5| Data de movimento
		p.append(formatarData(dataRemessa));

		// 6| Número sequencial de remessa
		p.append("0014");

		p.println();
	}

	/**
	 * A null date becomes 8 spaces, the same width as ddMMyyyy, so the fixed-width layout keeps
	 * its column positions.
	 */
	private String formatarData(Date data) {
		if (data != null) {
			DateFormat dataFormatada = new SimpleDateFormat("ddMMyyyy");
			String dataVenc = dataFormatada.format(data);
			return dataVenc;
		} else {
			return "        ";
		}
	}

	/**
	 * Detail line, written field by field in layout order. A missing CTPS state or issue date
	 * throws ExceptionService partway through the line, so the part already appended is left in
	 * the file.
	 */
	private void createBlocoDetalhe(PrintWriter p, Colaborador colaborador) throws ExceptionService {
		String aux = null;

		// 1| Identificação do tipo de registro
		p.append("P");

		// 2| Matrícula
		p.append(StringUtil.completaEspacos(colaborador.getNumeroRegistro(), 58, false));

		// 3| Nome do coligado/associado (nome colaborador)
		p.append(StringUtil.completaEspacos(colaborador.getPessoa().getNome(), 70, false));

		// 4| Data de nascimento
		p.append(formatarData(colaborador.getPessoa().getComplemento().getDataNascimento()));

		// 5| Nome da mãe
		p.append(StringUtil.completaEspacos(colaborador.getNomeMae(), 70, false));

		// 6| Nome do pai
		aux = colaborador.getNomePai();
		// A missing father's name is written as "IGNORADO" rather than blanks.
		if (aux == null) {
			aux = "IGNORADO";
		}
		p.append(StringUtil.completaEspacos(aux, 70, false));

		// 7 | Naturalidade (UF + Cod. Munícipio)
		p.append(colaborador.getCidadeNascimento().getUf().getCodIbge() + colaborador.getCidadeNascimento().getCodIbge());

		// 8 | Sexo
		p.append(colaborador.getSexo().equals((short) 0) ? "M" : "F");

		// 9 | Branco (em aberto no layout)
		p.append("  ");

		// 10 | Sequencial na empresa (??)
		p.append("0010");

		// 11 | Cópia do sequencial na empresa (??)
		p.append("1");

		// 12 | Código do item (?)
		p.append("    ");

		// 13 | Inscrição do trabalhador (CPF)
		aux = StringUtil.refina(colaborador.getPessoa().getComplemento().getCnpj());
		// Written without padding, so a CPF or CNPJ of another length moves every later column.
		p.append(aux);

		// 14 | PIS (Programa de integração social)
		p.append(StringUtil.completaEspacos("", 21));

		// 15 | Função na empresa
		p.append(StringUtil.completaEspacos("", 52));

		// 16 | Carteira de trabalho (registro)
		p.append(StringUtil.completaEspacos(colaborador.getCarteiraProfissional(), 7, false));

		// 17 | Série da carteira de trabalho
		p.append(StringUtil.completaEspacos(colaborador.getSerieCarteiraProfissional(), 5, false));

		// 18 | UF da carteira de trabalho
		p.append(getUfCarteira(colaborador));

		// 19 | Data de emissão da carteira de trabalho
		p.append(getDataEmissaoCTPS(colaborador));

		// 20 | CEI (??)
		p.append(StringUtil.completaEspacos("", 87));

		// 21 | CEP do endereço do colaborador
		aux = StringUtil.refina(colaborador.getPessoa().getEndereco().getCep());
		// Written without padding, unlike the CEP in field 31, which is padded to 8.
		p.append(aux);

		// 22 | Tipo de acesso
		p.append("1");

		// 23 | Tipo Logradouro (??)
		p.append("RES");

		// 24 | Logradouro (endereço do colaborador)
		aux = StringUtil.clearSpecialCharacXML(colaborador.getPessoa().getEndereco().getLogradouro());
		p.append(StringUtil.completaEspacos(aux, 40, false));

		// 25 | Num_logr (??)
		p.append("NUMER");

		// 26 | Número do endereço do colaborador
		p.append(StringUtil.completaEspacos(colaborador.getPessoa().getEndereco().getNumero(), 7, false));

		// 27 | Complemento do endereço do colaborador
		p.append(StringUtil.completaEspacos(colaborador.getPessoa().getEndereco().getComplemento(), 15, false));

		// 28 | Bairro do colaborador
		p.append(StringUtil.completaEspacos(colaborador.getPessoa().getEndereco().getBairro(), 40, false));

		// 29 | Cod. Munícipio
		p.append(StringUtil.completaEspacos(colaborador.getPessoa().getEndereco().getCidade().getUf().getCodIbge() + colaborador.getPessoa().getEndereco().getCidade().getCodIbge(), 7, false));

		// 30 | Código do coligado (??)
		p.append(StringUtil.completaEspacos("", 15));

		// 31 | CEP (do Endereço?)
		p.append(StringUtil.completaEspacos(colaborador.getPessoa().getEndereco().getCep(), 8, false));

		// 32 | Código nova função (?)
		p.append("59");

		// 33 | CNPJ Matriz (se o cadastro da Empresa for Filial?)
		p.append(StringUtil.completaEspacos(StringUtil.refina(colaborador.getEmpresa().getPessoa().getComplemento().getCnpj()), 14, false));

		// 34 | Data de admissão
		p.append(formatarData(colaborador.getDataAdmissao()));

		p.println();
	}

	/**
	 * Required field: throws ExceptionService when it is missing, which stops the file from being
	 * generated.
	 */
	private String getUfCarteira(Colaborador c) throws ExceptionService {

		// Não permite criar o arquivo, pois é um campo obrigatório
		if (c.getUfCarteiraProfissional() == null) {
			throw new ExceptionService("Primeiro, informe a UF da Carteira de Trabalho para o Colaboraodr: " + (c.toString()));
		}

		return StringUtil.completaEspacos(c.getUfCarteiraProfissional().getSigla(), 2, false);
	}

	/**
	 * Required field: throws ExceptionService when it is missing. Otherwise the date is formatted
	 * as ddMMyyyy.
	 */
	private String getDataEmissaoCTPS(Colaborador c) throws ExceptionService {

		// Não permite criar o arquivo, pois é um campo obrigatório
		if (c.getDataEmissaoCTPS() == null) {
			throw new ExceptionService("Primeiro, informe a Data de Emissão da Carteira de Trabalho para o Colaboraodr: " + c.getNumeroRegistro() + "-" + c.toString());
		}

		return formatarData(c.getDataEmissaoCTPS());
	}

	private void createBlocoTrailler(Integer cont, String nomeArquivo, PrintWriter p) {
		// The record count is left-padded with zeros to 9 digits, for example 7 becomes 000000007.
		p.append(StringUtil.completaZeros(cont.toString(), 9, true));
		p.append(StringUtil.completaEspacos(nomeArquivo, 35, false));
	}
}
